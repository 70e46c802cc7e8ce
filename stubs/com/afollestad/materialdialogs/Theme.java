// Stand-in for material-dialogs 0.8 Theme.
package com.afollestad.materialdialogs;

public enum Theme {
	LIGHT
}
