/*
 * FetchState subtype, adding nothing, that holds an AppLovin ad's show state.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.ads.FetchState;

class AdRequestState extends FetchState {
    public AdRequestState() {}
}
