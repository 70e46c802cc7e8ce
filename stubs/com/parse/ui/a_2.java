// Stand-in for the Parse Login UI's ParseLoginBuilder (ProGuard name com.parse.ui.a_2): a() (build) gives the Intent
// of the stand-in login screen, ParseLoginActivity.
package com.parse.ui;

import android.content.Context;
import android.content.Intent;

public class a_2 {
	final Context context;

	public a_2(Context context) {
		this.context = context;
	}

	/** build */
	public Intent a() {
		return new Intent(context, ParseLoginActivity.class);
	}
}
