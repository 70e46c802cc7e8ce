// Stand-in for the Parse Android SDK's Parse (sign-in and cloud backend). No server is contacted: initialize() only
// keeps the context, and ParseUser / ParseFile keep the user and its files on the device. The application id,
// client key and server given to the Configuration.Builder are not used.
package com.parse;

import android.content.Context;

public class Parse {
	static Context context;

	public static void initialize(Configuration configuration) {
		context = configuration.context;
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
