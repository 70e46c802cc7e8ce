// Stand-in for the MoPub SDK's MoPubInterstitial. load() first asks the MoPub ad server stand-in for the ad unit's
// config, GET http://mopub-ads.example/m/ad/<ad unit id> (served by stubs/server), answered as
// {"custom_event_class_name": ..., "custom_event_class_data": {...}}. With a config, as MoPub does, it creates that
// CustomEventInterstitial by class name and loads it with the data as server extras; the custom event reports loaded,
// failed and shown, show() shows it, and dismissed is reported when the activity is back in front. Without one it is a
// plain ad: load() reports loaded (on the main looper) for a non-empty ad unit id and NETWORK_NO_FILL for an empty one;
// show(), when ready, shows a Dialog titled "Ad" that shows the ad unit id, with a close button, reports shown, and
// reports dismissed when it is closed.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MoPubInterstitial implements DialogInterface.OnDismissListener,
		CustomEventInterstitial.CustomEventInterstitialListener, Application.ActivityLifecycleCallbacks {
	final Activity activity;
	final String adUnitId;
	InterstitialAdListener listener;
	boolean ready, destroyed;
	CustomEventInterstitial customEvent;

	/**
	 * onInterstitialClicked is never called here, unlike the SDK, which reports taps on the ad.
	 */
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		new Thread(new Runnable() {
			public void run() {
				final JSONObject config = adUnitConfig();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (destroyed) return;
						if (config != null) {
							loadCustomEvent(config);
							return;
						}
						ready = !TextUtils.isEmpty(adUnitId);
						if (listener == null) return;
						if (ready) listener.onInterstitialLoaded(MoPubInterstitial.this);
						else listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NETWORK_NO_FILL);
					}
				});
			}
		}).start();
	}

	/** The ad unit's config from the ad server stand-in, or null when it has none (or does not answer). */
	JSONObject adUnitConfig() {
		if (TextUtils.isEmpty(adUnitId)) return null;
		try (InputStream in = new URL("http://mopub-ads.example/m/ad/" + adUnitId).openStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
			return new JSONObject(body.toString("UTF-8"));
		} catch (IOException | JSONException e) {
			return null;
		}
	}

	void loadCustomEvent(JSONObject config) {
		try {
			customEvent = (CustomEventInterstitial) Class.forName(config.getString("custom_event_class_name")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | JSONException e) {
			// Thrown here, where the SDK reports a load failure to the listener instead.
			throw new IllegalStateException("No custom event for ad unit " + adUnitId, e);
		}
		Map<String, String> serverExtras = new HashMap<String, String>();
		JSONObject data = config.optJSONObject("custom_event_class_data");
		for (Iterator<String> keys = data == null ? null : data.keys(); keys != null && keys.hasNext(); ) {
			String key = keys.next();
			serverExtras.put(key, data.optString(key));
		}
		customEvent.loadInterstitial(activity, this, new HashMap<String, Object>(), serverExtras);
	}

	@Override
	public void onInterstitialLoaded() {
		if (destroyed) return;
		ready = true;
		if (listener != null) listener.onInterstitialLoaded(this);
	}

	@Override
	public void onInterstitialFailed(MoPubErrorCode errorCode) {
		if (listener != null && !destroyed) listener.onInterstitialFailed(this, errorCode);
	}

	@Override
	public void onInterstitialShown() {
		if (listener != null) listener.onInterstitialShown(this);
	}

	public boolean isReady() {
		return ready;
	}

	public boolean show() {
		if (!ready) return false;
		ready = false;
		if (customEvent != null) {
			activity.getApplication().registerActivityLifecycleCallbacks(this);
			customEvent.showInterstitial();
			return true;
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Ad").setMessage(adUnitId).setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(this);
		dialog.show();
		if (listener != null) listener.onInterstitialShown(this);
		return true;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (listener != null && !destroyed) listener.onInterstitialDismissed(this);
	}

	/** The custom event's ad has closed when the activity is back in front. */
	@Override
	public void onActivityResumed(Activity resumed) {
		if (resumed != activity) return;
		activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		onDismiss(null);
	}

	public void onActivityCreated(Activity a, Bundle state) {}

	public void onActivityStarted(Activity a) {}

	public void onActivityPaused(Activity a) {}

	public void onActivityStopped(Activity a) {}

	public void onActivitySaveInstanceState(Activity a, Bundle state) {}

	public void onActivityDestroyed(Activity a) {}

	public void destroy() {
		destroyed = true;
		ready = false;
		if (customEvent != null) customEvent.onInvalidate();
	}
}
