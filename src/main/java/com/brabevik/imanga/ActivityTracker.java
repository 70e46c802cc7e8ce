package com.brabevik.imanga;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brabevik.util.AppUtils;

/**
 * Tracks whether the app is in the background. Each of the app's screens loads an interstitial
 * when it resumes, and one coming back from the background shows it; never for pro users or
 * while ads are switched off (ads-free period, VIP).
 */
class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	final SharedApplication app;
	// Activities started and not yet stopped; any activity, so an ad screen keeps the app in front.
	int startedCount;

	ActivityTracker(SharedApplication app_) {
		app = app_;
	}

	boolean adsAllowed() {
		return !AppUtils.isProVersion() && !EntranceAC.isAdsFree && !EntranceAC.isVip;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		startedCount++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Screens rejected by isAppActivity neither load nor show an interstitial.
		if (app.isAppActivity(activity) && adsAllowed()) {
			if (EntranceAC.inBackground) {
				app.showInterstitial(activity);
			} else {
				app.loadInterstitial(activity);
			}
		}
		// Cleared on every resume, with or without ads, so only the first screen after returning
		// shows the ad.
		EntranceAC.inBackground = false;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// The next activity starts before the previous one stops, so switching screens keeps the
		// count above zero.
		if (--startedCount == 0) {
			EntranceAC.inBackground = true;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
