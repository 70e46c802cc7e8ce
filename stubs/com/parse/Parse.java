// Stand-in for the Parse Android SDK's Parse (sign-in and cloud backend). No server is contacted: the server's side,
// the users and their files, is kept in one folder on the machine (system property parse.folder, by default
// <java.io.tmpdir>/parse-standin), so an app with a fresh data folder that signs in as the same user gets the same
// user and files. initialize() keeps the context for the device's session (see ParseUser); the application id,
// client key and server given to the Configuration.Builder are not used.
package com.parse;

import android.content.Context;

import java.io.File;

public class Parse {
	static Context context;

	public static void initialize(Configuration configuration) {
		context = configuration.context;
	}

	/** A sub-folder ("users", "files") of the server's folder. */
	static File folder(String name) {
		String root = System.getProperty("parse.folder", new File(System.getProperty("java.io.tmpdir"), "parse-standin").getPath());
		File dir = new File(root, name);
		dir.mkdirs();
		return dir;
	}

	public static class Configuration {
		final Context context;

		Configuration(Context context) {
			this.context = context;
		}

		public static class Builder {
			final Context context;

			public Builder(Context context) {
				this.context = context;
			}

			public Builder applicationId(String applicationId) {
				return this;
			}

			public Builder clientKey(String clientKey) {
				return this;
			}

			public Builder server(String server) {
				return this;
			}

			public Configuration build() {
				return new Configuration(context);
			}
		}
	}
}
