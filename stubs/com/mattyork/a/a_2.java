// Stand-in for the Colours palette com.mattyork.colours.Colour (name as called by the app: com.mattyork.a.a_2):
// named ARGB colours under their obfuscated getter names, and rgb(r, g, b).
package com.mattyork.a;

import android.graphics.Color;

public class a_2 {
	/** blue: swipe-refresh colour, odd section headers */
	public static int b() {
		return 0xFF3498DB;
	}

	/** grey: secondary titles */
	public static int c() {
		return 0xFF7F8C8D;
	}

	/** pumpkin: the favorites marker */
	public static int d() {
		return 0xFFD35400;
	}

	/** off-white: the chapter grid background */
	public static int e() {
		return 0xFFF2F2F2;
	}

	/** indigo: the action-bar colour, text on light backgrounds */
	public static int f() {
		return 0xFF3F51B5;
	}

	/** alizarin: labels of entries that are off or hidden */
	public static int g() {
		return 0xFFE74C3C;
	}

	/** green sea: labels of visible favorites */
	public static int j() {
		return 0xFF16A085;
	}

	/** silver: titles of websites with no stored manga */
	public static int h() {
		return 0xFFBDC3C7;
	}

	/** amethyst: swipe-refresh colour */
	public static int m() {
		return 0xFF9B59B6;
	}

	/** concrete: the add icon of the tag grid */
	public static int p() {
		return 0xFF95A5A6;
	}

	/** orange: pinned favorites, even section headers */
	public static int t() {
		return 0xFFF39C12;
	}

	/** turquoise: swipe-refresh colour */
	public static int x() {
		return 0xFF1ABC9C;
	}

	/** carrot: the searched text in the results */
	public static int y() {
		return 0xFFE67E22;
	}

	public static int rgb(int red, int green, int blue) {
		return Color.rgb(red, green, blue);
	}
}
