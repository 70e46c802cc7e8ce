// Stand-in for the Parse Login UI's ParseLoginActivity: a minimal sign-in form (an e-mail field and a button). The
// address entered signs that user in (or up, the first time; see com.parse.ParseUser); the screen then finishes with
// RESULT_OK. No password.
package com.parse.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.parse.ParseUser;

public class ParseLoginActivity extends Activity implements View.OnClickListener {
	EditText email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		email = new EditText(this);
		email.setHint("E-mail");
		email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		Button button = new Button(this);
		button.setText("Log in");
		button.setOnClickListener(this);
		layout.addView(email);
		layout.addView(button);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String address = email.getText().toString().trim();
		if (address.length() > 0) {
			ParseUser.logIn(address);
			setResult(RESULT_OK);
			finish();
		}
	}
}
