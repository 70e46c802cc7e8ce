// Stand-in for material-dialogs 0.8 MaterialDialog (name as called by the app: com.afollestad.materialdialogs.h),
// an android.app.AlertDialog with the builder's title, content, buttons and callbacks.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class h extends AlertDialog implements DialogInterface.OnClickListener, View.OnClickListener {
	private final m builder;

	h(m builder) {
		super(builder.context, builder.theme);
		this.builder = builder;
		setTitle(builder.title);
		setMessage(builder.content);
		if (builder.positiveText != null) {
			setButton(BUTTON_POSITIVE, builder.positiveText, this);
		}
		if (builder.negativeText != null) {
			setButton(BUTTON_NEGATIVE, builder.negativeText, this);
		}
		if (builder.neutralText != null) {
			setButton(BUTTON_NEUTRAL, builder.neutralText, this);
		}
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
}
