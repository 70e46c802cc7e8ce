package com.heyzap.exchange;

import android.app.Activity;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.vast.VastManager;
import com.heyzap.internal.ActivityProvider;

/**
 * An exchange video: its markup is the URL of a VAST document. The bid is all it loads; showing it
 * reads the VAST document (following its wrappers), caches the video and plays it, and a VAST
 * error fails the show.
 */
class VastAd extends AbstractAd {

    VastAd(String adId, String clickthroughUrl, String impressionUrl, String priceText, long timeToLive, boolean cacheable, String markup, ContentType contentType, ActivityProvider activityProvider) {
        super(adId, clickthroughUrl, impressionUrl, priceText, timeToLive, cacheable, markup, contentType, activityProvider);
    }

    @Override
    public void load() {
        // Completes the load at once; the VAST document is first read at show time.
        loadCallback.set(new AdStatus());
    }

    @Override
    public boolean isReady() {
        return loadCallback.isDone();
    }

    @Override
    public void show(Activity activity) {
        // Each show gets its own manager. Its status only ever fails the show, through
        // VastStatusCallback.
        VastManager manager = new VastManager(activityProvider, this);
        manager.getStatus().addListener(new VastStatusCallback(this, manager.getStatus()), ConfigProvider.getExecutor());
        manager.load(markup);
    }
}
