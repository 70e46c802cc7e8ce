// Stand-in for Crouton 1.8 Configuration (name as called by the app: de.b.a.a.a.a_2).
package de.b.a.a.a;

public class a_2 {
	final int duration;

	a_2(int duration) {
		this.duration = duration;
	}
}
