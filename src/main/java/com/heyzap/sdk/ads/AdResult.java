/*
 * Holds the creative list from one native fetch. A null list is replaced with an empty ArrayList,
 * so getAds never returns null.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.model.Ad;

import java.util.ArrayList;
import java.util.List;

public class AdResult
{
    private List<AdCreativeWrapper> ads;
    private String sourceName;
    
    AdResult(final List<AdCreativeWrapper> list, final String sourceName) {
        this.ads = null;
        // sourceName always comes from Ad.sourceName; the argument is not stored.
        this.sourceName = Ad.sourceName;
        if (list != null) {
            this.ads = list;
            return;
        }
        this.ads = new ArrayList<AdCreativeWrapper>();
    }
    
    public List<AdCreativeWrapper> getAds() {
        return this.ads;
    }
}
