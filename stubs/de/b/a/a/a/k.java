// Stand-in for Crouton 1.8 Style.Builder (name as called by the app: de.b.a.a.a.k).
package de.b.a.a.a;

public class k {
	private int backgroundColor = 0xFF33B5E5;

	/** setBackgroundColorValue */
	public k a(int color) {
		backgroundColor = color;
		return this;
	}

	/** build */
	public i a() {
		return new i(backgroundColor);
	}
}
