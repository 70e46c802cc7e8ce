/*
 * A FetchState that also carries the ad format, fixed at construction.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.AdFormat;

class FormatFetchState extends FetchState {
    public final AdFormat adType;

    FormatFetchState(AdFormat adType) {
        this.adType = adType;
    }

}
