// Stand-in for material-dialogs 0.8 Theme under its real name (the app also calls it x).
package com.afollestad.materialdialogs;

public enum Theme {
	LIGHT
}
