// Stand-in for Crouton 1.8 Configuration.Builder (name as called by the app: de.b.a.a.a.c).
package de.b.a.a.a;

public class c {
	private int duration = 3000;

	/** setDuration in ms; -1 shows the crouton until it is cancelled */
	public c a(int duration) {
		this.duration = duration;
		return this;
	}

	/** build */
	public a_2 a() {
		return new a_2(duration);
	}
}
