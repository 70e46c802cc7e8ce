/*
 * Checked exception for a request that returned no ad. Its message is fixed.
 */
package com.heyzap.exchange;

@SuppressWarnings("serial")
public class NoFillException extends Exception {
	public NoFillException() {
		super("no fill");
	}
}
