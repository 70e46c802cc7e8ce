// Stand-in for material-dialogs 0.8 MaterialDialog (name as called by the app: com.afollestad.materialdialogs.h),
// an android.app.AlertDialog with the builder's title, content, single-choice items, buttons and callbacks.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

public class h extends AlertDialog implements DialogInterface.OnClickListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private final m builder;

	h(m builder) {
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
			builder.onPositive.a(this, c.POSITIVE);
		} else if (which == BUTTON_NEGATIVE && builder.onNegative != null) {
			builder.onNegative.a(this, c.NEGATIVE);
		} else if (which == BUTTON_NEUTRAL && builder.onNeutral != null) {
			builder.onNeutral.a(this, c.NEUTRAL);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (builder.onSingleChoice != null
				&& builder.onSingleChoice.onSelection(this, view, position, builder.items[position])) {
			dismiss();
		}
	}
}
