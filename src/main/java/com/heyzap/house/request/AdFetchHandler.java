/*
 * Connects an AdRequest's callbacks back to its AdController. When ads arrive, each one is pointed
 * at the controller. When the fetch completes, the first ad is attached as the controller's
 * current ad, unless one is already attached or the controller is cancelled.
 */
package com.heyzap.house.request;

import com.heyzap.house.model.Ad;

import java.util.Iterator;
import java.util.List;

class AdFetchHandler implements AdFetchListener {
    final AdController adController;

    AdFetchHandler(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void onAdsFetched(List<Ad> ads) {
        // Every fetched ad gets the controller, not only the one that is later attached.
        Iterator<Ad> it = ads.iterator();
        while(it.hasNext()) {
            Ad ad = it.next();
            ad.setAdController(adController);
        }
    }

    @Override
    public void onFetchComplete(List<Ad> ads, AdRequest request, Throwable error) {
        // With three ads and no current ad, attachAd sets currentAd to the first, so the check
        // below skips the other two.
        if(ads != null && ads.size() > 0) {
            Iterator<Ad> it = ads.iterator();
            while(it.hasNext()) {
                Ad ad = it.next();

                // Only attaches an ad if none is attached yet and the controller was not cancelled
                if(adController.currentAd == null && !adController.cancelled) {
                    adController.attachAd(ad);
                }
            }
        } else {
            if(adController.incentivized) {
            }
            adController.getAdListener().onAdClicked(adController.getPlacement());
        }
    }
}
