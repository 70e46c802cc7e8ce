/*
 * Turns an AdController's settings into an AdRequest. The constructor receives the flags,
 * placement, incentivized flag and the controller itself. Cache-only mode, when set, is applied to
 * the request. The auction type, creative id and campaign id are added as string extras only when
 * they are non-null.
 */
package com.heyzap.house.request;

import java.util.HashMap;
import java.util.Locale;

public class RequestBuilder {

    public static AdRequest buildRequest(AdController adController) {
        AdRequest request = new AdRequest(adController.getFlags(), adController.getPlacement(), adController.isIncentivized(), adController);

        if(adController.getCacheOnly()) {
            // Cache-only requests are always made silent as well.
            request.setCacheOnly(true);
            request.setSilent(true);
        }

        // The map is always set on the request, even when empty because all three optional values
        // are null.
        HashMap<String, String> extraParams = new HashMap<String, String>();

        if(adController.getAuctionType() != null) {
            // Locale.US keeps the lowercased name independent of the device locale, so for example
            // a Turkish locale does not turn "I" into a dotless "ı".
            extraParams.put("auction_type", adController.getAuctionType().toString().toLowerCase(Locale.US));
        }
        if(adController.getCreativeId() != null) {
            extraParams.put("creative_id", String.valueOf(adController.getCreativeId()));
        }
        if(adController.getCampaignId() != null) {
            extraParams.put("campaign_id", String.valueOf(adController.getCampaignId()));
        }

        request.setExtraParams(extraParams);

        return request;
    }
}
