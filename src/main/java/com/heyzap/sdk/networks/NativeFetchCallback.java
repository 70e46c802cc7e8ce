/*
 * Listens to one native-ad status future through ResultCallback. It turns the status into the
 * mediation's AdLoadResult and tracks "available" or "fetch_failed" on the adapter.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.concurrent.ResultCallback;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.sdk.ads.NativeAdData;

/**
 * Ends a native load with its ad, whose impressions and clicks the network then reports, or with
 * the failure.
 */
class NativeFetchCallback extends ResultCallback<AdStatus> {
    final NetworkAdapter adapter;
    final PendingFuture<AdLoadResult> result;

    NativeFetchCallback(NetworkAdapter adapter, PendingFuture<AdStatus> load, PendingFuture<AdLoadResult> result) {
        super(load);
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onResult(AdStatus status, Exception e) {
        // Success needs both a non-null status and its success flag. A null status with an
        // exception goes to the failure branch.
        if (status != null && status.success) {
            NativeAdData ad = status.getNativeAd();
            // The network is attached to the ad before the result is published, so anyone reading
            // the result sees it set.
            ad.setNetwork(adapter);
            adapter.trackEvent("available");
            result.set(new AdLoadResult(adapter, ad));
        } else {
            adapter.trackEvent("fetch_failed");
            // With no status, the failure is INTERNAL with the exception's text. String.valueOf
            // yields "null" when e is null too.
            result.set(new AdLoadResult(adapter, status != null ? status.failure : new FetchFailure(ErrorCode.INTERNAL, String.valueOf(e))));
        }
    }
}
