/*
 * Runnable that sends one GET request when it runs. It adds the common parameters to the request
 * and encodes the URL. It logs the method, URL and parameters, then hands everything to
 * AdEventReporter's shared executor, which answers through the callback.
 */
package com.heyzap.common.network;

import android.content.Context;

import com.heyzap.http.HttpRequestData;
import com.heyzap.http.ResponseCallback;

final class GetRequestTask implements Runnable
{
	final HttpRequestData request;
	final Context context;
	final String url;
	final ResponseCallback callback;
	
	GetRequestTask(HttpRequestData request, Context context, String url, ResponseCallback callback)
	{
		this.request = request;
		this.context = context;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		// The logged and sent data are both this enriched copy, not the raw request passed in.
		HttpRequestData requestWithParams = AdEventReporter.addCommonParams(request, context);
		String encodedUrl = AdEventReporter.encodeUrl(url);
		AdEventReporter.logRequest("GET", encodedUrl, requestWithParams.toString());
		AdEventReporter.executor.get(context, encodedUrl, requestWithParams, callback);
	}
}
