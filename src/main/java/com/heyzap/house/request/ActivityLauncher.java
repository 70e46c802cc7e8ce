/*
 * Runnable that AdController posts to the UI thread to display an ad. It first records the ad in
 * AdConfig's CurrentAdHolder, then starts either the video or the interstitial activity with the
 * ad's impression id and the caller's current orientation as extras.
 */
package com.heyzap.house.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.heyzap.house.AdConfig;
import com.heyzap.house.model.Ad;
import com.heyzap.house.model.VideoAd;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.sdk.ads.HeyzapInterstitialActivity;
import com.heyzap.sdk.ads.HeyzapVideoActivity;

final class ActivityLauncher implements Runnable {

    final Ad ad;
    final Activity activity;

    ActivityLauncher(Ad ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ad is registered before startActivity, so the holder already refers to it when the
        // new activity is launched.
        AdConfig.getInstance().getCurrentAdHolder().setCurrentAd(this.ad);

        // Only an exact match with VideoAd.CREATIVE_TYPE opens the video activity; every other
        // creative type falls back to the interstitial activity.
        Class activityClass = this.ad.getCreativeType().equals(VideoAd.CREATIVE_TYPE) ? HeyzapVideoActivity.class : HeyzapInterstitialActivity.class;
        Intent i = new Intent(this.activity, activityClass);

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the activity at the top of the
        // task instead of stacking a second copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("impression_id", this.ad.getImpressionId());
        i.putExtra("action", 1);
        i.putExtra("original_orientation", this.activity.getResources().getConfiguration().orientation);

        this.activity.startActivity(i);
        int version = DisplayUtils.getSdkVersion();
        // overridePendingTransition first appeared in API level 5 (Eclair), so older devices skip
        // the custom slide animation.
        if(version >= Build.VERSION_CODES.ECLAIR) {
            this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
