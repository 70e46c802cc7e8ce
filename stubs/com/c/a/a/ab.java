// Stand-in for android-async-http 1.4.x SyncHttpClient (ProGuard name com.c.a.a.ab): the same GET as b_2, run in the
// calling thread, with the handler's callbacks called directly before the call returns.
package com.c.a.a;

import java.util.HashMap;

public class ab extends b_2 {

	@Override
	public void get(String url, h handler) {
		HashMap<String, String> sent;
		synchronized (this) {
			sent = new HashMap<String, String>(headers);
		}
		send(url, sent, handler, true);
	}
}
