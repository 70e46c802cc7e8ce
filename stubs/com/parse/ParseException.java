// Stand-in for the Parse SDK's ParseException: here only the I/O error of a ParseFile kept on the device.
package com.parse;

public class ParseException extends Exception {

	public ParseException(Throwable cause) {
		super(cause);
	}
}
