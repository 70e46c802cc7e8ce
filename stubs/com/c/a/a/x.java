// Stand-in for an android-async-http 1.4.x response handler (ProGuard name com.c.a.a.x) that the app's page
// download handler extends: an AsyncHttpResponseHandler (h, which carries the a(int) retry, c() finish and d()
// cancel callbacks it overrides).
package com.c.a.a;

public abstract class x extends h {
}
