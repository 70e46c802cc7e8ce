// Stand-in for android-async-http 1.4.x SyncHttpClient: the same GET as AsyncHttpClient, run in the calling thread,
// with the handler's callbacks called directly before the call returns.
package com.loopj.android.http;

import java.util.HashMap;

public class SyncHttpClient extends AsyncHttpClient {

	@Override
	public void get(String url, AsyncHttpResponseHandler handler) {
		HashMap<String, String> sent;
		synchronized (this) {
			sent = new HashMap<String, String>(headers);
		}
		send(url, sent, handler, true);
	}
}
