/*
 * Runnable that sends one POST request when it runs. It follows the same steps as the GET task: it
 * adds the common parameters, encodes the URL, logs, and sends through AdEventReporter's shared
 * executor. It also logs the headers of the enriched request before logging the request line.
 */
package com.heyzap.common.network;

import android.content.Context;

import com.heyzap.http.HttpRequestData;
import com.heyzap.http.ResponseCallback;

final class PostRequestTask implements Runnable
{
	final HttpRequestData request;
	final Context context;
	final String url;
	final ResponseCallback callback;
	
	PostRequestTask(HttpRequestData request, Context context, String url, ResponseCallback callback)
	{
		this.request = request;
		this.context = context;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		HttpRequestData requestWithParams = AdEventReporter.addCommonParams(request, context);
		String encodedUrl = AdEventReporter.encodeUrl(url);
		// Headers are logged from the enriched data, so they include whatever addCommonParams
		// added.
		AdEventReporter.logHeaders(encodedUrl, requestWithParams);
		AdEventReporter.logRequest("POST", encodedUrl, requestWithParams.toString());
		AdEventReporter.executor.post(context, encodedUrl, requestWithParams, callback);
	}
}
