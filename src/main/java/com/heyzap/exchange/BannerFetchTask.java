/*
 * Waits for the primary ad and, if it is an MRAID banner, swaps it into the refreshing banner and
 * schedules the next refresh. Any other outcome is reported as an error result on the banner.
 */
package com.heyzap.exchange;

import com.heyzap.common.ads.AdResult;
import com.heyzap.internal.ErrorCode;

import java.util.concurrent.ExecutionException;

class BannerFetchTask implements Runnable{
    final RefreshingBannerAd banner;
    final AdResultHolder resultHolder;
    BannerFetchTask(RefreshingBannerAd banner, AdResultHolder resultHolder) {
        this.banner = banner;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run() {
        try {
            // Blocks this thread until the primary future completes.
            AbstractAd newAd = resultHolder.primaryResult.get();
            // Only MraidBannerAd can be swapped in. A null ad or any other type falls to the error
            // branch.
            if(newAd != null && newAd instanceof MraidBannerAd) {
//            replace banner
                RefreshingBannerAd.replaceBanner(banner, (MraidBannerAd)newAd);
                //                schedule next refresh
                banner.scheduleRefresh();
            } else {
//                push failure state to listener
                banner.result.set(new AdResult("Invalid ad format for banner: " + newAd, ErrorCode.UNKNOWN));
            }

        } catch (InterruptedException e) {
            banner.result.set(new AdResult("interrupted", ErrorCode.UNKNOWN));
        } catch (ExecutionException e) {
            // The cause's message becomes the error text.
            banner.result.set(new AdResult(e.getMessage(), ErrorCode.UNKNOWN));
        }
        //        allow next refresh to be scheduled
        banner.pendingFetch=null;
    }
}
