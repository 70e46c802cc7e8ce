package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.AdFormat;

/**
 * Fetch state tagged with the ad format it was requested for.
 */
class AdRequest extends FetchState {
    public final AdFormat adType;

    AdRequest(AdFormat adType) {
        this.adType = adType;
    }

}
