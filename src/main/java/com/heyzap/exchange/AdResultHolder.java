/*
 * Pair of futures that an ad load fills with its primary and secondary ads.
 */
package com.heyzap.exchange;

import com.heyzap.common.concurrent.PendingFuture;

public class AdResultHolder {
    public PendingFuture<AbstractAd> primaryResult = PendingFuture.create();
    public PendingFuture<AbstractAd> secondaryResult = PendingFuture.create();
}
