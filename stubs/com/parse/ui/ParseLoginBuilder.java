// Stand-in for the Parse Login UI's ParseLoginBuilder: build() gives the Intent of the stand-in login screen,
// ParseLoginActivity.
package com.parse.ui;

import android.content.Context;
import android.content.Intent;

public class ParseLoginBuilder {
	final Context context;

	public ParseLoginBuilder(Context context) {
		this.context = context;
	}

	public Intent build() {
		return new Intent(context, ParseLoginActivity.class);
	}
}
