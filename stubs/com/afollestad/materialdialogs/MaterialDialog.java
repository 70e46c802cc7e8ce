// Stand-in for material-dialogs 0.8 MaterialDialog (with its Builder, SingleButtonCallback and
// ListCallbackSingleChoice): an android.app.AlertDialog with the builder's title, content, single-choice items,
// buttons and callbacks.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Maps the Builder's settings onto AlertDialog calls, and sends button presses and list taps back
 * to the Builder's callbacks.
 */
public class MaterialDialog extends AlertDialog implements DialogInterface.OnClickListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private final Builder builder;

	MaterialDialog(Builder builder) {
		super(builder.context, builder.theme);
		this.builder = builder;
		setTitle(builder.title);
		setMessage(builder.content);
		if (builder.items != null) {
			// single choice: the callback is told the item tapped, and closes the dialog by returning true
			ListView list = new ListView(builder.context);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setAdapter(new ArrayAdapter<CharSequence>(builder.context,
					android.R.layout.simple_list_item_single_choice, builder.items));
			list.setItemChecked(builder.selectedIndex, true);
			list.setOnItemClickListener(this);
			setView(list);
		}
		if (builder.positiveText != null) {
			setButton(BUTTON_POSITIVE, builder.positiveText, this);
		}
		if (builder.negativeText != null) {
			setButton(BUTTON_NEGATIVE, builder.negativeText, this);
		}
		if (builder.neutralText != null) {
			setButton(BUTTON_NEUTRAL, builder.neutralText, this);
		}
		if (builder.customView != null) {
			setView(builder.customView);
		} else if (builder.progress) {
			setView(new ProgressBar(builder.context));
		}
		setCancelable(builder.cancelable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without autoDismiss the buttons call their callbacks and leave the dialog open.
		if (!builder.autoDismiss) {
			getButton(BUTTON_POSITIVE).setOnClickListener(this);
			getButton(BUTTON_NEGATIVE).setOnClickListener(this);
			getButton(BUTTON_NEUTRAL).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		onClick(this, v == getButton(BUTTON_POSITIVE) ? BUTTON_POSITIVE
				: v == getButton(BUTTON_NEGATIVE) ? BUTTON_NEGATIVE : BUTTON_NEUTRAL);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE && builder.onPositive != null) {
			builder.onPositive.onClick(this, DialogAction.POSITIVE);
		} else if (which == BUTTON_NEGATIVE && builder.onNegative != null) {
			builder.onNegative.onClick(this, DialogAction.NEGATIVE);
		} else if (which == BUTTON_NEUTRAL && builder.onNeutral != null) {
			builder.onNeutral.onClick(this, DialogAction.NEUTRAL);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (builder.onSingleChoice != null
				&& builder.onSingleChoice.onSelection(this, view, position, builder.items[position])) {
			dismiss();
		}
	}

	/** Told the button that was pressed. */
	public interface SingleButtonCallback {
		void onClick(MaterialDialog dialog, DialogAction which);
	}

	/** Told the item chosen; returning true closes the dialog. */
	public interface ListCallbackSingleChoice {
		boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
	}

	public static class Builder {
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
		SingleButtonCallback onPositive;
		SingleButtonCallback onNegative;
		SingleButtonCallback onNeutral;
		boolean autoDismiss = true;
		CharSequence[] items;
		int selectedIndex;
		ListCallbackSingleChoice onSingleChoice;

		public Builder(Context context) {
			this.context = context;
		}

		/** LIGHT, the only one the app uses */
		public Builder theme(Theme theme) {
			this.theme = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
			return this;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder title(int titleRes) {
			return title(context.getText(titleRes));
		}

		public Builder items(CharSequence... items) {
			this.items = items;
			return this;
		}

		public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
			this.selectedIndex = selectedIndex;
			onSingleChoice = callback;
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder content(int contentRes) {
			return content(context.getText(contentRes));
		}

		public Builder positiveText(CharSequence text) {
			positiveText = text;
			return this;
		}

		public Builder positiveText(int textRes) {
			return positiveText(context.getText(textRes));
		}

		public Builder negativeText(CharSequence text) {
			negativeText = text;
			return this;
		}

		public Builder negativeText(int textRes) {
			return negativeText(context.getText(textRes));
		}

		public Builder neutralText(CharSequence text) {
			neutralText = text;
			return this;
		}

		public Builder onPositive(SingleButtonCallback callback) {
			onPositive = callback;
			return this;
		}

		public Builder onNegative(SingleButtonCallback callback) {
			onNegative = callback;
			return this;
		}

		public Builder onNeutral(SingleButtonCallback callback) {
			onNeutral = callback;
			return this;
		}

		public Builder autoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		/** the view shown under the title */
		public Builder customView(View view, boolean wrapInScrollView) {
			// wrapInScrollView is ignored here, while the library puts the view inside a
			// ScrollView when it is true.
			customView = view;
			return this;
		}

		/** a turning progress circle */
		public Builder progress(boolean indeterminate, int max) {
			// Both arguments are ignored, so a spinning circle is always shown, while the library
			// shows a horizontal bar that fills up to max when indeterminate is false.
			progress = true;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public MaterialDialog build() {
			return new MaterialDialog(this);
		}

		public MaterialDialog show() {
			MaterialDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
