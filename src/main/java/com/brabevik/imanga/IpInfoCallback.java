/*
 * Handles the reply to an IP address request. On success with non-empty text, the text is sent as
 * the IP to an IP info service, and that reply goes to IpInfoCountryCodeHandler. parseText yields
 * null, so the typed content passed to both callbacks is null and only the raw text is used.
 * Failures are ignored.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.text.TextUtils;

import com.brabevik.util.HttpHelper;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;

// Looks up the returned IP address at the IP info service.
final class IpInfoCallback extends BaseJsonHttpResponseHandler {
	final Context context;

	IpInfoCallback(Context context) {
		this.context = context;
	}
	
	@Override
	protected Object parseResponse(String content, boolean isFailure) {
		return parseText(content, isFailure);
	}
	
	/**
	 * Hook for the parsed response; as written it always returns null.
	 */
	protected String parseText(String text, boolean isFailure) {
		return null;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String text, Object content) {
		onIpLookupSuccess(statusCode, headers, text, (String)content);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String text, Object content) {
		onIpLookupFailure(statusCode, headers, error, text, (String)content);
	}
	
	public void onIpLookupSuccess(int statusCode, Header[] headers, String text, String content) {
		// Null or empty text skips the second lookup.
		if (!TextUtils.isEmpty(text)) {
			HttpHelper.getText("http://ip.taobao.com/service/getIpInfo.php?ip=" + text, new IpInfoCountryCodeHandler(this));
		}
	}
	
	public void onIpLookupFailure(int statusCode, Header[] headers, Throwable error, String text, String content) {
		
	}
}
