// Stand-in for the Colours palette com.mattyork.colours.Colour: named ARGB colours, and rgb(r, g, b).
package com.mattyork.colours;

import android.graphics.Color;

public class Colour {
	/** blue: swipe-refresh colour, odd section headers */
	public static int blueColor() {
		return 0xFF3498DB;
	}

	/** grey: secondary titles */
	public static int grayColor() {
		return 0xFF7F8C8D;
	}

	/** pumpkin: the favorites marker */
	public static int pumpkinColor() {
		return 0xFFD35400;
	}

	/** off-white: the chapter grid background */
	public static int offWhiteColor() {
		return 0xFFF2F2F2;
	}

	/** indigo: the action-bar colour, text on light backgrounds */
	public static int indigoColor() {
		return 0xFF3F51B5;
	}

	/** alizarin: labels of entries that are off or hidden */
	public static int alizarinColor() {
		return 0xFFE74C3C;
	}

	/** green sea: labels of visible favorites */
	public static int greenSeaColor() {
		return 0xFF16A085;
	}

	/** silver: titles of websites with no stored manga */
	public static int silverColor() {
		return 0xFFBDC3C7;
	}

	/** amethyst: swipe-refresh colour */
	public static int amethystColor() {
		return 0xFF9B59B6;
	}

	/** wisteria: the progress of downloads waiting their turn */
	public static int wisteriaColor() {
		return 0xFF8E44AD;
	}

	/** concrete: the add icon of the tag grid */
	public static int concreteColor() {
		return 0xFF95A5A6;
	}

	/** orange: pinned favorites, even section headers */
	public static int orangeColor() {
		return 0xFFF39C12;
	}

	/** pomegranate: the storage header when space runs out */
	public static int pomegranateColor() {
		return 0xFFC0392B;
	}

	/** turquoise: swipe-refresh colour */
	public static int turquoiseColor() {
		return 0xFF1ABC9C;
	}

	/** carrot: the searched text in the results */
	public static int carrotColor() {
		return 0xFFE67E22;
	}

	/** sun flower: the storage header when space runs low */
	public static int sunFlowerColor() {
		return 0xFFF1C40F;
	}

	public static int rgb(int red, int green, int blue) {
		return Color.rgb(red, green, blue);
	}
}
