/*
 * Checked exception type that adds no fields, constructors or behaviour to Exception.
 */
package com.heyzap.sdk.ads;

public class AdException extends Exception
{
    private static final long serialVersionUID = 1L;
}
