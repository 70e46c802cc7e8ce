/*
 * Bridges a house ad fetch to an AdLoadListener. When the fetch completes, each returned ad is
 * wrapped in an AdCreativeWrapper and the wrappers are packed into an AdResult. That result is
 * stored in NativeAds.lastResult and then handed to the listener along with the request's source
 * name and any error. The onAdsFetched batch callback is ignored.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.request.AdFetchListener;
import com.heyzap.house.request.AdRequest;
import com.heyzap.house.model.Ad;
import com.heyzap.house.model.AdCreative;

import java.util.ArrayList;
import java.util.List;

final class AdRequestAdapter implements AdFetchListener
{
    final AdLoadListener callback;
    
    AdRequestAdapter(final AdLoadListener callback) {
        this.callback = callback;
    }
    
    @Override
    public void onAdsFetched(final List<Ad> list) {
    }
    
    @Override
    public void onFetchComplete(final List<Ad> list, final AdRequest adRequest, final Throwable t) {
        ArrayList<AdCreativeWrapper> creatives;
        // On error the list stays null, so lastResult becomes null and the listener receives null
        // plus the throwable.
        if (t == null) {
            creatives = new ArrayList<AdCreativeWrapper>();
            for (int i = 0; i < list.size(); ++i) {
                // Each element is cast to AdCreative and null entries are skipped, so an input of
                // [a, null, b] yields two wrappers.
                final AdCreative adCreative = (AdCreative)list.get(i);
                if (adCreative != null) {
                    creatives.add(new AdCreativeWrapper(adCreative));
                }
            }
        }
        else {
            creatives = null;
        }
        AdResult lastResult;
        if (creatives != null) {
            lastResult = new AdResult(creatives, adRequest.getSourceName());
        }
        else {
            lastResult = null;
        }
        // Written before the callback runs, so the listener already sees this fetch in
        // NativeAds.lastResult; a failed fetch clears it.
        NativeAds.lastResult = lastResult;
        if (this.callback != null) {
            this.callback.onResult(lastResult, adRequest.getSourceName(), t);
        }
    }
}
