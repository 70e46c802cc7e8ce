// Stand-in for Crouton 1.8 Style (name as called by the app: de.b.a.a.a.i): the bar's background colour.
package de.b.a.a.a;

public class i {
	/** ALERT */
	public static final i a = new k().a(0xFFFF4444).a();
	/** CONFIRM */
	public static final i b = new k().a(0xFF99CC00).a();

	final int backgroundColor;

	i(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
