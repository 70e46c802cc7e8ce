// Stand-in for material-dialogs 0.8 DialogAction under its real name (the app also calls it c).
package com.afollestad.materialdialogs;

public enum DialogAction {
	POSITIVE, NEUTRAL, NEGATIVE
}
