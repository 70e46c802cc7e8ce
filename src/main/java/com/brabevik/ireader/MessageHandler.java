/*
 * Handler callback for the reader's messages: what 0 loads the banner ad when the network is up
 * and the reader allows ads, and what 1 marks the swipe guide as shown in the default preferences.
 */
package com.brabevik.ireader;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.util.NetworkUtil;

class MessageHandler implements Handler.Callback {
    final MangaReader reader;

    MessageHandler(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message != null) {
            if (message.what == 0) {
                if (NetworkUtil.isNetworkAvailable(reader.getApplicationContext()) && reader.shouldShowAds()) {
                    reader.adManager.loadBannerAd(reader, reader.adContainer, SharedApplication.getMangaSource().getBannerAdId());
                }
            } else if (message.what == 1) {

                // The swipe-guide flag is written only when the reader's own prefs lack
                // "adsClickAlertHasNotShown" or hold it as false.
                if (!reader.prefs.getBoolean("adsClickAlertHasNotShown", false)) {
                    SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(reader.getApplicationContext());
                    boolean isSwipeGuidShown = sPrefs.getBoolean("swipGuidHasShown", false);
                    if (!isSwipeGuidShown) {
                        sPrefs.edit().putBoolean("swipGuidHasShown", true).commit();
                    }
                }
            }
        }
        // Every message, including null and unknown codes, is reported as handled.
        return true;
    }
}
