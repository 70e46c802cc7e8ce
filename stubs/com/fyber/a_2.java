// Stand-in for the Fyber SDK's public entry under its obfuscated name (readable: com.fyber.Fyber):
// a(appId, context).b(securityToken).b() starts the SDK for the app id, which the requests of the core (SdkCore) then
// carry; a(boolean) and b(boolean) are settings that the stand-in does not need. a is the SDK version.
package com.fyber;

import android.content.Context;

public final class a_2 extends Fyber {
	public static final String a = "stand-in";
	private final String appId;

	private a_2(final String appId) {
		this.appId = appId;
	}

	public static a_2 a(final String appId, final Context context) {
		return new a_2(appId);
	}

	public a_2 b(final String securityToken) {
		return this;
	}

	public a_2 b() {
		SdkCore.appId = appId;
		return this;
	}

	public a_2 a(final boolean setting) {
		return this;
	}

	public a_2 b(final boolean setting) {
		return this;
	}
}
