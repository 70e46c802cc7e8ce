// Stand-in for the Fyber SDK's public entry, com.fyber.Fyber, by which the mediation also tells that the SDK is in the
// app: a(appId, context).b(securityToken).b() starts the SDK for the app id, which the requests of the core (SdkCore)
// then carry; a(boolean) and b(boolean) are settings that the stand-in does not need. a is the SDK version.
package com.fyber;

import android.content.Context;

public final class Fyber {
	public static final String a = "stand-in";
	private final String appId;

	private Fyber(final String appId) {
		this.appId = appId;
	}

	public static Fyber a(final String appId, final Context context) {
		return new Fyber(appId);
	}

	/**
	 * The security token is ignored in this stub; the Fyber SDK keeps it for its requests.
	 */
	public Fyber b(final String securityToken) {
		return this;
	}

	public Fyber b() {
		SdkCore.appId = appId;
		return this;
	}

	public Fyber a(final boolean setting) {
		return this;
	}

	public Fyber b(final boolean setting) {
		return this;
	}
}
