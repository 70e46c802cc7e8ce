package com.heyzap.mediation.adapter;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.mediation.AdContext;

/**
 * A loaded ad of one network: show displays it and returns the state its network fills as the ad
 * is shown, clicked and closed.
 */
public interface AdLoader {
    FetchState show(AdRequest request, AdContext context, DisplayOptions options);

    /**
     * Optional, since the listener interface declares no calls.
     */
    void setListener(AdLoaderListener listener);
}
