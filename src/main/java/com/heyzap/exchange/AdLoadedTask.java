package com.heyzap.exchange;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.ResultCallback;

/**
 * Ends an exchange load with its ad once the ad has loaded, or with why it did not.
 */
class AdLoadedTask extends ResultCallback<AdStatus> {
    final AdLoadTask loadTask;
    final AbstractAd ad;

    AdLoadedTask(AdLoadTask loadTask, AbstractAd ad) {
        super(ad.loadCallback);
        this.loadTask = loadTask;
        this.ad = ad;
    }

    @Override
    public void onResult(AdStatus status, Exception e) {
        // Success needs a status marked successful. Otherwise the load fails with the status's
        // message, or with the exception's text ("null" when neither is given).
        if (status != null && status.success) {
            loadTask.requestContext.listener.set(ad);
        } else {
            loadTask.requestContext.listener.setException(new AdException(status != null ? status.message : String.valueOf(e)));
        }
    }
}
