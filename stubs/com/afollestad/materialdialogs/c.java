// Stand-in for material-dialogs 0.8 DialogAction (name as called by the app: com.afollestad.materialdialogs.c):
// the button that was pressed.
package com.afollestad.materialdialogs;

public enum c {
	POSITIVE, NEUTRAL, NEGATIVE
}
