// Stand-in for the Parse SDK's ParseUser, kept on the device: the signed-in user's fields are JSON in the
// SharedPreferences "parse" (key "currentUser"). There is no user until someone signs in through the stand-in login
// screen (com.parse.ui.ParseLoginActivity); saving a user makes it the device's current user. A ParseFile put on the
// user is stored as a reference to its local file.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUser {
	final JSONObject data;

	public ParseUser() {
		this(new JSONObject());
	}

	ParseUser(JSONObject data) {
		this.data = data;
	}

	static SharedPreferences prefs() {
		return Parse.context.getSharedPreferences("parse", Context.MODE_PRIVATE);
	}

	public static ParseUser getCurrentUser() {
		String json = prefs().getString("currentUser", null);
		try {
			return json == null ? null : new ParseUser(new JSONObject(json));
		} catch (JSONException e) {
			return null;
		}
	}

	public String getString(String key) {
		Object value = data.opt(key);
		return value instanceof String ? (String) value : null;
	}

	public boolean getBoolean(String key) {
		return data.optBoolean(key);
	}

	public String getEmail() {
		return getString("email");
	}

	public void put(String key, Object value) {
		try {
			data.put(key, value instanceof ParseFile ? new JSONObject().put("file", ((ParseFile) value).file.getPath())
					: value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public ParseFile getParseFile(String key) {
		JSONObject file = data.optJSONObject(key);
		return file == null ? null : new ParseFile(new File(file.optString("file")));
	}

	/** Saves the fields on the device, as the current user. */
	public void saveInBackground() {
		prefs().edit().putString("currentUser", data.toString()).apply();
	}
}
