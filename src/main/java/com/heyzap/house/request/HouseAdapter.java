package com.heyzap.house.request;

import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Placements;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;

import java.util.EnumSet;

/**
 * The SDK's own ads ("heyzap" in the config): HTML interstitials and videos from the SDK's server,
 * shown in HeyzapInterstitialActivity and HeyzapVideoActivity.
 */
public class HouseAdapter extends NetworkAdapter {

    @Override
    public String getName() {
        return "Heyzap";
    }

    @Override
    public String getCanonicalName() {
        return "heyzap";
    }

    @Override
    public boolean isAutoFetchEnabled() {
        return true;
    }

    /**
     * STATIC and VIDEO creatives can fill an interstitial, as in AdFormat.INTERSTITIAL. Only VIDEO
     * also fills the video unit.
     */
    @Override
    public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
        switch (flag) {
            case STATIC:
                return EnumSet.of(AdFormat.INTERSTITIAL);
            case VIDEO:
                return EnumSet.of(AdFormat.INTERSTITIAL, AdFormat.VIDEO);
            case INCENTIVIZED:
                return EnumSet.of(AdFormat.INCENTIVIZED);
            default:
                // BANNER, NATIVE and OFFERWALL get no ad unit here.
                return EnumSet.noneOf(AdFormat.class);
        }
    }

    /**
     * The house ads need no start.
     */
    @Override
    public void onInit() {
    }

    /**
     * Like onInit, there is nothing to start.
     */
    @Override
    protected void onStart() {
    }

    /**
     * Asks the server for one ad of the creative type, for the first tag of the options.
     */
    @Override
    protected PendingFuture<AdLoadResult> fetch(FetchOptions options) {
        // Only the first tag is sent. With no tags the default placement is used.
        String tag = options.getTags().isEmpty() ? Placements.DEFAULT : options.getTags().get(0);
        AdController controller = new AdController(EnumSet.of(options.getCreativeType()), tag);
        // Only an INCENTIVIZED fetch is marked incentivized.
        controller.incentivized = options.getCreativeType() == CreativeType.INCENTIVIZED;
        PendingFuture<AdLoadResult> result = PendingFuture.create();
        // The listener is set before the fetch starts so it hears every outcome. The future is
        // handed to the listener, and nothing in this method completes it.
        controller.setAdListener(new HouseAd(this, controller, result));
        controller.fetch(getContextReference().getContext());
        return result;
    }
}
