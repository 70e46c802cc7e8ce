/*
 * Checked exception that wraps another throwable as its cause.
 */
package com.heyzap.exchange;

@SuppressWarnings("serial")
public class WrappedAdException extends Exception {
	public WrappedAdException(Throwable e) {
		super(e);
	}
}
