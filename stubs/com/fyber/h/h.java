// Stand-in for the Fyber SDK's request error under its obfuscated public name: a() is its message.
package com.fyber.h;

public final class h {
	private final String message;

	public h(final String message) {
		this.message = message;
	}

	public String a() {
		return message;
	}
}
