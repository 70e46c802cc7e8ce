/*
 * Supplies a fresh AcceptAllCookieSpec for each call and ignores the parameters it is given.
 */
package com.heyzap.common.network;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

public class AcceptAllCookieSpecFactory implements CookieSpecFactory
{

	public CookieSpec newInstance(HttpParams params)
	{
		return new AcceptAllCookieSpec();
	}
	
}
