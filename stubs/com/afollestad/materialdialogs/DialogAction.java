// Stand-in for material-dialogs 0.8 DialogAction: the button that was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
	POSITIVE, NEUTRAL, NEGATIVE
}
