package com.brabevik.library;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.SaveCallback;

/**
 * Once a file is uploaded, puts it on the current user under its key and saves the user.
 */
final class UploadCallback implements SaveCallback {
	final String key;
	final ParseFile file;

	UploadCallback(String key, ParseFile file) {
		this.key = key;
		this.file = file;
	}

	@Override
	public void done(ParseException e) {
		ParseUser user = ParseUser.getCurrentUser();
		// After a failed upload, or with nobody signed in, the user's key is left as it is.
		if (e == null && user != null) {
			user.put(key, file);
			// The upload only counts once this save succeeds.
			user.saveInBackground();
		}
	}
}
