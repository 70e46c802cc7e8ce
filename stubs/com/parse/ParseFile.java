// Stand-in for the Parse SDK's ParseFile: saving writes the bytes to a new file in the server's folder (Parse.folder,
// "files"); reading gives them back. The (small) file is written or read at the call; the callback comes afterwards
// on the main looper, as the real SDK's do.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ParseFile {
	byte[] data;
	File file;

	public ParseFile(byte[] data) {
		this.data = data;
	}

	ParseFile(File file) {
		this.file = file;
	}

	public void saveInBackground(final SaveCallback callback) {
		ParseException error = null;
		try {
			File saved = File.createTempFile("file", ".dat", Parse.folder("files"));
			Files.write(saved.toPath(), data);
			file = saved;
		} catch (IOException e) {
			error = new ParseException(e);
		}
		final ParseException e = error;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.done(e);
			}
		});
	}

	public void getDataInBackground(final GetDataCallback callback) {
		byte[] bytes = data;
		ParseException error = null;
		try {
			if (bytes == null) bytes = Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			error = new ParseException(e);
		}
		final byte[] b = bytes;
		final ParseException e = error;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.done(b, e);
			}
		});
	}
}
