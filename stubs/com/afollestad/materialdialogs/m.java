// Stand-in for material-dialogs 0.8 MaterialDialog.Builder (name as called by the app:
// com.afollestad.materialdialogs.m); builds an h on android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

public class m {
	final Context context;
	View customView;
	boolean progress;
	boolean cancelable = true;
	int theme;
	CharSequence title;
	CharSequence content;
	CharSequence positiveText;
	CharSequence negativeText;
	CharSequence neutralText;
	w onPositive;
	w onNegative;
	w onNeutral;
	boolean autoDismiss = true;
	CharSequence[] items;
	int selectedIndex;
	t onSingleChoice;

	public m(Context context) {
		this.context = context;
	}

	/** theme (LIGHT, the only one the app uses) */
	public m a(x theme) {
		this.theme = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
		return this;
	}

	/** title */
	public m a(CharSequence title) {
		this.title = title;
		return this;
	}

	/** title(int) */
	public m a(int titleRes) {
		return a(context.getText(titleRes));
	}

	/** items */
	public m a(CharSequence[] items) {
		this.items = items;
		return this;
	}

	/** itemsCallbackSingleChoice */
	public m a(int selectedIndex, t callback) {
		this.selectedIndex = selectedIndex;
		onSingleChoice = callback;
		return this;
	}

	/** content */
	public m b(CharSequence content) {
		this.content = content;
		return this;
	}

	/** positiveText */
	public m c(CharSequence text) {
		positiveText = text;
		return this;
	}

	/** negativeText */
	public m e(CharSequence text) {
		negativeText = text;
		return this;
	}

	/** negativeText(int) */
	public m f(int textRes) {
		return e(context.getText(textRes));
	}

	/** neutralText */
	public m g(CharSequence text) {
		neutralText = text;
		return this;
	}

	/** positiveText(int) */
	public m h(int textRes) {
		return c(context.getText(textRes));
	}

	/** onPositive */
	public m a(w callback) {
		onPositive = callback;
		return this;
	}

	/** onNegative */
	public m b(w callback) {
		onNegative = callback;
		return this;
	}

	/** onNeutral */
	public m c(w callback) {
		onNeutral = callback;
		return this;
	}

	/** autoDismiss */
	public m b(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
		return this;
	}

	/** content(int) */
	public m b(int contentRes) {
		return b(context.getText(contentRes));
	}

	/** customView: the view shown under the title */
	public m a(View view, boolean wrapInScrollView) {
		customView = view;
		return this;
	}

	/** progress(indeterminate, max): a turning progress circle */
	public m a(boolean indeterminate, int max) {
		progress = true;
		return this;
	}

	/** cancelable */
	public m a(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/** build */
	public h b() {
		return new h(this);
	}

	/** show */
	public h c() {
		h dialog = b();
		dialog.show();
		return dialog;
	}
}
