// Stand-in for material-dialogs 0.8 Theme (name as called by the app: com.afollestad.materialdialogs.x).
package com.afollestad.materialdialogs;

public enum x {
	LIGHT
}
