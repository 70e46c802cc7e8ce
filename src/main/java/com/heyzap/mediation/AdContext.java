package com.heyzap.mediation;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.adapter.AdLoadResult;

/**
 * Outcome of a waterfall: the loaded ad of the network that filled (null when none did) and the
 * options it is shown with.
 */
public class AdContext {
    /**
     * Null when no network filled.
     */
    public final AdLoadResult selectedNetwork;
    public final DisplayOptions showOptions;
    /**
     * The state of a show already made for this context, if any.
     */
    public FetchState cachedResult;

    public AdContext(AdLoadResult selectedNetwork, DisplayOptions showOptions) {
        this.selectedNetwork = selectedNetwork;
        this.showOptions = showOptions;
    }
}
