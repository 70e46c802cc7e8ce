// Stand-in for the Parse SDK's ParseUser. Users are kept in the server's folder (Parse.folder, "users", one JSON file
// a user); the device's session, the name of the signed-in user, is in the SharedPreferences "parse" (key
// "currentUser"). There is no user until someone signs in through the stand-in login screen
// (com.parse.ui.ParseLoginActivity); the first sign-in under a name signs that user up. A ParseFile put on the user
// is stored as the name of its file in the server's folder.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseUser {
	final JSONObject data;

	ParseUser(JSONObject data) {
		this.data = data;
	}

	static SharedPreferences session() {
		return Parse.context.getSharedPreferences("parse", Context.MODE_PRIVATE);
	}

	static File userFile(String username) {
		return new File(Parse.folder("users"), URLEncoder.encode(username, StandardCharsets.UTF_8) + ".json");
	}

	static ParseUser read(String username) {
		try {
			File file = userFile(username);
			return file.exists() ? new ParseUser(new JSONObject(new String(Files.readAllBytes(file.toPath()),
					StandardCharsets.UTF_8))) : null;
		} catch (IOException | JSONException e) {
			return null;
		}
	}

	public static ParseUser getCurrentUser() {
		String username = session().getString("currentUser", null);
		return username == null ? null : read(username);
	}

	/** Signs the user in on this device; a name not known yet signs up a new user (its e-mail is the name). */
	public static ParseUser logIn(String username) {
		ParseUser user = read(username);
		if (user == null) {
			user = new ParseUser(new JSONObject());
			user.put("username", username);
			user.put("email", username);
			user.saveInBackground();
		}
		session().edit().putString("currentUser", username).commit();
		return user;
	}

	public static void logOut() {
		session().edit().remove("currentUser").commit();
	}

	public String getUsername() {
		return getString("username");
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
			data.put(key, value instanceof ParseFile ? new JSONObject().put("file", ((ParseFile) value).file.getName())
					: value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public ParseFile getParseFile(String key) {
		JSONObject file = data.optJSONObject(key);
		return file == null ? null : new ParseFile(new File(Parse.folder("files"), file.optString("file")));
	}

	/** Saves the user's fields in the server's folder (at the call). */
	public void saveInBackground() {
		// Writes at once on the calling thread and throws UncheckedIOException if the write fails.
		// Parse's saveInBackground saves in the background and reports through its Task.
		try {
			Files.write(userFile(getUsername()).toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
