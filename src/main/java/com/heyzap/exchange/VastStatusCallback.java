/*
 * Watches a VastManager's status and, on failure, ends the video's show result with the status
 * message under ErrorCode.UNKNOWN.
 */
package com.heyzap.exchange;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.internal.ErrorCode;

/**
 * A VAST error ends the video's show with its message.
 */
class VastStatusCallback extends ResultCallback<AdStatus> {
    final VastAd ad;

    VastStatusCallback(VastAd ad, ResultFuture<AdStatus> status) {
        super(status);
        this.ad = ad;
    }

    @Override
    public void onResult(AdStatus status, Exception e) {
        // A success or a null status leaves the ad's result untouched.
        if (status != null && !status.success) {
            ad.result.set(new AdResult(status.message, ErrorCode.UNKNOWN));
        }
    }
}
