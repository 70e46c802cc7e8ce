// Stand-in for the MRAID SDK's ad view: a WebView that loads the ad's markup. The ad counts as loaded and ready
// (isLoaded(), isReady()) once its markup is in the WebView, and the view listener hears it (mraidViewLoaded).
// The markup's MRAID calls arrive as links: mraid://expand (mraidViewExpand; isExpanded() is then true), mraid://close
// (collapses an expanded ad, else closes it: mraidViewClose), mraid://open?url=U (the native feature listener's
// mraidNativeFeatureOpenBrowser(U)), mraid://playVideo?url=U (mraidNativeFeaturePlayVideo) and any other
// mraid://<feature>?url=U (c, under its obfuscated name). destroy() destroys the view.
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

	public boolean isReady() {
		return loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void destroy() {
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
				featureListener.mraidNativeFeatureOpenBrowser(uri.getQueryParameter("url"));
			} else if ("playVideo".equals(command)) {
				featureListener.mraidNativeFeaturePlayVideo(uri.getQueryParameter("url"));
			} else {
				featureListener.c(uri.getQueryParameter("url"));
			}
			return true;
		}
	}
}
