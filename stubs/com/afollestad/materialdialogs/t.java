// Stand-in for material-dialogs 0.8 MaterialDialog.ListCallbackSingleChoice (name as called by the app:
// com.afollestad.materialdialogs.t): told the item chosen; returning true closes the dialog.
package com.afollestad.materialdialogs;

import android.view.View;

public interface t {
	boolean onSelection(h dialog, View itemView, int which, CharSequence text);
}
