package com.heyzap.mediation.filter;

import com.heyzap.ads.request.RequestType;
import com.heyzap.internal.AdFormat;

/**
 * An ad unit and placement tag, as the filter counts them.
 */
public class FilterKey extends RequestType {
    /**
     * ShowFilter counts shows per key, so two keys with the same ad unit and tag share one count.
     */
    public FilterKey(AdFormat adUnit, String tag) {
        super(adUnit, tag);
    }
}
