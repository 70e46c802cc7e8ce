// Stand-in for material-dialogs 0.8 MaterialDialog.SingleButtonCallback (name as called by the app:
// com.afollestad.materialdialogs.w): a(dialog, which) = onClick.
package com.afollestad.materialdialogs;

public interface w {
	void a(h dialog, c which);
}
