/*
 * Checked exception built from either a message or a wrapped exception.
 */
package com.heyzap.mediation;

public class CacheException extends Exception
{
	public CacheException(String detailMessage)
	{
		super(detailMessage);
	}

	public CacheException(Exception throwable)
	{
		super(throwable);
	}
}
