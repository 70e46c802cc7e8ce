// Stand-in for the MRAID SDK's ad view (obfuscated member names): a WebView that loads the ad's markup. The ad counts
// as loaded and ready (a(), l()) once its markup is in the WebView, and the view listener hears it (mraidViewLoaded).
// The markup's MRAID calls arrive as links: mraid://expand (mraidViewExpand; f() is then true), mraid://close
// (collapses an expanded ad, else closes it: mraidViewClose), mraid://open?url=U (the native feature listener's a(U)),
// mraid://playVideo?url=U (b) and any other mraid://<feature>?url=U (c). g() destroys the view.
package org.nexage.sourcekit.mraid;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class MRAIDView extends RelativeLayout {
	final MRAIDViewListener listener;
	final MRAIDNativeFeatureListener featureListener;
	final WebView webView;
	boolean loaded, expanded;

	MRAIDView(Activity activity, String baseUrl, String html, String[] features, MRAIDViewListener listener, MRAIDNativeFeatureListener featureListener) {
		super(activity);
		this.listener = listener;
		this.featureListener = featureListener;
		webView = new WebView(activity);
		webView.setWebViewClient(new Client());
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onLoaded();
			}
		});
	}

	void onLoaded() {
		if (!loaded) {
			loaded = true;
			listener.mraidViewLoaded(this);
		}
	}

	/** Ready to show. */
	public boolean a() {
		return loaded;
	}

	/** Loaded. */
	public boolean l() {
		return loaded;
	}

	/** Expanded. */
	public boolean f() {
		return expanded;
	}

	/** Destroys the view. */
	public void g() {
		removeAllViews();
		webView.destroy();
	}

	void close() {
		listener.mraidViewClose(this);
	}

	class Client extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			onLoaded();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			if (!"mraid".equals(uri.getScheme())) return false;
			String command = uri.getHost();
			if ("expand".equals(command)) {
				expanded = true;
				listener.mraidViewExpand(MRAIDView.this);
			} else if ("close".equals(command)) {
				if (expanded) expanded = false;
				else close();
			} else if ("open".equals(command)) {
				featureListener.a(uri.getQueryParameter("url"));
			} else if ("playVideo".equals(command)) {
				featureListener.b(uri.getQueryParameter("url"));
			} else {
				featureListener.c(uri.getQueryParameter("url"));
			}
			return true;
		}
	}
}
