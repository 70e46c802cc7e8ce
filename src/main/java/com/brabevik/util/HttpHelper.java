package com.brabevik.util;

import com.brabevik.imanga.SharedApplication;
import com.c.a.a.ab;
import com.c.a.a.b_2;
import com.c.a.a.h;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Lazily created shared clients; creation is not synchronized.
 */
public class HttpHelper {
	public static b_2 asyncClient;
	public static ab syncClient;
	
	public static b_2 getAsyncClient(){
		if(asyncClient == null){
			asyncClient = new b_2();
			asyncClient.a("Referer", SharedApplication.getSiteUrl());
			// The first client applies a count of 5 with 120 s, and both clients apply a further
			// 120 s or 30 s value.
			asyncClient.a(5, 120 * 1000);
			asyncClient.a(3);
			asyncClient.b(120 * 1000);
		}
		return asyncClient;
	}
	
	public static ab getSyncClient(){
		if(syncClient == null){
			syncClient = new ab();
			syncClient.a(3, 30 * 1000);
			syncClient.b(30 * 1000);
		}
		return syncClient;
	}
	
	public static void getText(String url, h textHttpResponseHandler){
		getAsyncClient().a(url, textHttpResponseHandler);
	}
	
	public static void getBinary(String url, h binaryHttpResponseHander){
		b_2 httpClient = getAsyncClient();
		// A null URL is silently ignored, and the handler is never called.
		if(url != null){
			httpClient.a(url, binaryHttpResponseHander);
		}
	}
	
	static HttpClient httpClient = new DefaultHttpClient();

	/**
	 * Returns null on any IOException; callers must check the result.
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
