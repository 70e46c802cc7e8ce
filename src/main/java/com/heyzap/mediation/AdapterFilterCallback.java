/*
 * Runs once the mediation config is ready and gives adapters the fetch options that the config's
 * placement resolver maps for one ad format and placement tag. MediationManager.notifyShow queues
 * it through the mediator.
 */
package com.heyzap.mediation;

import com.heyzap.common.ads.FetchOptions;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.internal.ListUtils;
import com.heyzap.mediation.adapter.Adapter;
import com.heyzap.mediation.config.ConfigCallback;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.sdk.ads.AdExtras;
import com.heyzap.sdk.placement.PlacementResolver;

import java.util.HashMap;

class AdapterFilterCallback implements ConfigCallback {
    final MediationManager manager;
    final AdFormat type;
    final String placement;
    AdapterFilterCallback(MediationManager manager, AdFormat type, String placement) {
        this.manager = manager;
        this.type = type;
        this.placement = placement;
    }

    @Override
    public void onConfig(MediationConfig config)
    {
        PlacementResolver provider = config.getServices().getProvider();
        // Every adapter is paired with every creative type flag of the format, so two flags and
        // three adapters make six resolver queries.
        for(Adapter adapter: this.manager.mediator.getAdapters().getAll()) {
            for(CreativeType flag: this.type.getFlags()) {
                FetchOptions options = FetchOptions.builder(adapter.getName(), flag, adapter.getAuctionType())
                        .setTags(ListUtils.of(new String[]{this.placement}))
                        .build();
                // Only options that come back from the resolver with a custom placement id are
                // added, so an adapter and flag pair the resolver does not map gets nothing.
                options = provider.query(options);
                if(options.getCustomPlacementId() != null) {
                    adapter.addOptions(options);
                }
            }
        }
        // Offerwall requests also give fixed monetization offerwall options to the adapter
        // registered under that fixed name, if there is one, without asking the resolver.
        if(this.type == AdFormat.OFFERWALL) {
            Adapter fyberExchange = this.manager.mediator.getAdapters().getAdapter("fyber_exchange");
            if(fyberExchange != null) {
                fyberExchange.addOptions(new FetchOptions("fyber_exchange",
                        CreativeType.OFFERWALL,
                        AuctionType.MONETIZATION,
                        ListUtils.of(new AdFormat[]{AdFormat.OFFERWALL}),
                        ListUtils.empty(),
                        new HashMap<>(),
                        new AdExtras()));
            }
        }
    }
}
