// Stand-in for material-dialogs 0.8 MaterialDialog, Builder and SingleButtonCallback under their real names: the
// same dialog and builder as h and m (the names the app also calls), with the real-named members on top.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.widget.ProgressBar;

public class MaterialDialog extends h {

	MaterialDialog(Builder builder) {
		super(builder);
		if (builder.progress) {
			setView(new ProgressBar(builder.context));
		}
		setCancelable(builder.cancelable);
	}

	public interface SingleButtonCallback extends w {
		void onClick(MaterialDialog dialog, DialogAction which);

		@Override
		default void a(h dialog, c which) {
			onClick((MaterialDialog) dialog, DialogAction.values()[which.ordinal()]);
		}
	}

	public static class Builder extends m {
		boolean progress;
		boolean cancelable = true;

		public Builder(Context context) {
			super(context);
		}

		public Builder theme(Theme theme) {
			a(x.LIGHT);
			return this;
		}

		public Builder title(int title) {
			a(context.getText(title));
			return this;
		}

		public Builder title(CharSequence title) {
			a(title);
			return this;
		}

		public Builder content(int content) {
			b(context.getText(content));
			return this;
		}

		public Builder progress(boolean indeterminate, int max) {
			progress = true;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder positiveText(CharSequence text) {
			c(text);
			return this;
		}

		public Builder negativeText(CharSequence text) {
			e(text);
			return this;
		}

		public Builder onPositive(SingleButtonCallback callback) {
			a(callback);
			return this;
		}

		public Builder onNegative(SingleButtonCallback callback) {
			b(callback);
			return this;
		}

		public Builder autoDismiss(boolean autoDismiss) {
			b(autoDismiss);
			return this;
		}

		@Override
		public MaterialDialog b() {
			return new MaterialDialog(this);
		}

		public MaterialDialog show() {
			return (MaterialDialog) c();
		}
	}
}
