// Stand-in for the Fyber SDK's request error: a() is its message.
package com.fyber.requesters;

public final class RequestError {
	private final String message;

	public RequestError(final String message) {
		this.message = message;
	}

	public String a() {
		return message;
	}
}
