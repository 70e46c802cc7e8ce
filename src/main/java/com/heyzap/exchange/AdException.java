/*
 * Checked exception carrying only a message string.
 */
package com.heyzap.exchange;

@SuppressWarnings("serial")
public class AdException extends Exception {
    public AdException(String msg) {
        super(msg);
    }
}
