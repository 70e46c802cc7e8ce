/*
 * Holds lazily created, shared HTTP clients and a plain URL stream opener. The asynchronous client
 * sends a Referer header, retries up to 5 times, allows 3 parallel connections and waits 120 s;
 * the synchronous one retries 3 times with 30 s timeouts. getText and getBinary both go through
 * the asynchronous client.
 */
package com.brabevik.util;

import com.brabevik.imanga.SharedApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {
	public static AsyncHttpClient asyncClient;
	public static SyncHttpClient syncClient;
	
	public static AsyncHttpClient getAsyncClient(){
		if(asyncClient == null){
			asyncClient = new AsyncHttpClient();
			// Read once when the client is built; a later change to the site URL does not reach
			// this client.
			asyncClient.addHeader("Referer", SharedApplication.getSiteUrl());
			asyncClient.setMaxRetriesAndTimeout(5, 120 * 1000);
			asyncClient.setMaxConnections(3);
			asyncClient.setTimeout(120 * 1000);
		}
		return asyncClient;
	}
	
	public static SyncHttpClient getSyncClient(){
		if(syncClient == null){
			syncClient = new SyncHttpClient();
			syncClient.setMaxRetriesAndTimeout(3, 30 * 1000);
			syncClient.setTimeout(30 * 1000);
		}
		return syncClient;
	}
	
	public static void getText(String url, AsyncHttpResponseHandler textHttpResponseHandler){
		getAsyncClient().get(url, textHttpResponseHandler);
	}
	
	/**
	 * A null url is ignored, so the handler then gets no callback at all.
	 */
	public static void getBinary(String url, AsyncHttpResponseHandler binaryHttpResponseHander){
		AsyncHttpClient httpClient = getAsyncClient();
		if(url != null){
			httpClient.get(url, binaryHttpResponseHander);
		}
	}
	
	static HttpClient httpClient = new DefaultHttpClient();

	/**
	 * Returns null on any IOException, connection failures included; the caller must close a
	 * returned stream.
	 */
	public static InputStream openStream(String url) {
		InputStream in = null;
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setRequestProperty("Referer", SharedApplication.getSiteUrl());
			conn.connect();
			in = conn.getInputStream();
		} catch (final IOException iox) {
		}

		return in;
	}
}
