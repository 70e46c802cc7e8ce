package com.heyzap.mediation.adapter;

import com.heyzap.ads.request.AdRequest;
import com.heyzap.cache.check.StatsDispatcher;
import com.heyzap.common.ads.AdStatus;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchFailure;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AppContext;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.AdContext;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Base of the network adapters: keeps one load per creative type, loaded on demand through the
 * network's fetch, and shows the load the waterfall selects, after which that creative type loads
 * anew.
 */
public abstract class NetworkAdapter extends Adapter {
    /**
     * The main thread, where the networks' SDKs are called.
     */
    public ExecutorService executor;
    public ScheduledExecutorService scheduledExecutor;
    private AppContext contextReference;
    private NetworkConfig configuration;
    private StatsDispatcher dispatcher;
    /**
     * Where the network's own start has got to, as it tells.
     */
    private volatile String state;
    /**
     * One load per creative type. show() removes the entry whose result it shows, so the next
     * load() of that type fetches anew.
     */
    private final Map<CreativeType, PendingFuture<AdLoadResult>> loads = new ConcurrentHashMap<CreativeType, PendingFuture<AdLoadResult>>();
    /**
     * The last options added for a creative type replace earlier ones. load() falls back to
     * default options when a type has none.
     */
    private final Map<CreativeType, FetchOptions> options = new ConcurrentHashMap<CreativeType, FetchOptions>();

    /**
     * Gives the network its settings and starts it: onInit, then onStart.
     */
    public void start(AppContext context, NetworkConfig configuration, ExecutorService executor, ScheduledExecutorService scheduledExecutor, StatsDispatcher dispatcher) {
        this.contextReference = context;
        this.configuration = configuration;
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.dispatcher = dispatcher;
        // Both run on the calling thread after every field is set, so onInit and onStart can
        // already read the configuration and executors.
        onInit();
        onStart();
    }

    public AppContext getContextReference() {
        return contextReference;
    }

    public NetworkConfig getConfiguration() {
        return configuration;
    }

    protected void setState(String state) {
        this.state = state;
    }

    /**
     * The network's name in the mediation config.
     */
    public abstract String getCanonicalName();

    /**
     * The ad units this network fills with the creative type; none when it is not configured.
     */
    public abstract EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag);

    /**
     * Whether the cache loads this network's ads before they are asked for.
     */
    public abstract boolean isAutoFetchEnabled();

    public abstract void onInit();

    protected abstract void onStart();

    /**
     * Loads one ad of the options' creative type.
     */
    protected abstract PendingFuture<AdLoadResult> fetch(FetchOptions options);

    @Override
    public void addOptions(FetchOptions options) {
        this.options.put(options.getCreativeType(), options);
    }

    /**
     * The creative types of the options (those of the ad unit when none is given) that this
     * network fills the ad unit with.
     */
    private List<CreativeType> flagsFor(DisplayOptions options) {
        List<CreativeType> flags = new ArrayList<CreativeType>();
        // An empty network list allows any network. A list that names other networks only gives no
        // creative types.
        if (!options.getNetworks().isEmpty() && !options.getNetworks().contains(getCanonicalName())) {
            return flags;
        }
        // Options that name no creative types use all the ad unit's flags. Each is kept only if
        // this network fills the ad unit with it.
        for (CreativeType flag : options.getCreativeTypes().isEmpty() ? options.getAdUnit().getFlags() : options.getCreativeTypes()) {
            if (adUnitsForCreativeType(flag).contains(options.getAdUnit())) {
                flags.add(flag);
            }
        }
        return flags;
    }

    @Override
    public boolean supports(DisplayOptions options) {
        return !flagsFor(options).isEmpty();
    }

    @Override
    public boolean matches(DisplayOptions options) {
        for (CreativeType flag : flagsFor(options)) {
            // A load that is still pending, or that finished with a failure, does not match.
            if (isLoaded(loads.get(flag))) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PendingFuture<AdStatus> fetch(DisplayOptions options) {
        // Only the first matching creative type is loaded. With none, the caller gets a
        // CONFIGURATION_ERROR failure that is already done.
        List<CreativeType> flags = flagsFor(options);
        // An AdLoadResult is an AdStatus, and callers only read the future.
        return (PendingFuture<AdStatus>) (PendingFuture<?>) (flags.isEmpty() ? failure(ErrorCode.CONFIGURATION_ERROR, "not supported") : load(flags.get(0)));
    }

    /**
     * The current load of the creative type; a new one when there is none or the last failed.
     */
    synchronized PendingFuture<AdLoadResult> load(CreativeType flag) {
        // Synchronized, so two callers for one creative type share a load instead of fetching
        // twice. A pending or successful load is reused. Only a missing or failed one is replaced.
        PendingFuture<AdLoadResult> load = loads.get(flag);
        if (load == null || (load.isDone() && !isLoaded(load))) {
            FetchOptions fetchOptions = options.get(flag);
            // Options from addOptions come first. Otherwise options are built from the adapter's
            // name, the creative type and the auction type.
            load = fetch(fetchOptions != null ? fetchOptions : FetchOptions.builder(getName(), flag, getAuctionType()).build());
            loads.put(flag, load);
        }
        return load;
    }

    /**
     * A load that failed at once.
     */
    protected PendingFuture<AdLoadResult> failure(ErrorCode code, String message) {
        PendingFuture<AdLoadResult> failed = PendingFuture.create();
        // Set before it is returned, so callers get a future that is already done.
        failed.set(new AdLoadResult(this, new FetchFailure(code, message)));
        return failed;
    }

    static boolean isLoaded(PendingFuture<AdLoadResult> load) {
        // A null load, or one with no result, counts as not loaded. So does a result whose success
        // is false.
        AdLoadResult result = load == null ? null : FutureUtils.getOrDefault(load, null);
        return result != null && result.success;
    }

    /**
     * Shows the selected load and gives it up, so that its creative type loads anew.
     */
    @Override
    public FetchState show(AdRequest request, AdContext context, DisplayOptions options) {
        AdLoadResult selected = context.selectedNetwork;
        // Holds the same lock as load(), so no load is swapped in while removal iterates. Matching
        // is by identity with the selected result, and only loads that gave it are removed.
        synchronized (this) {
            Iterator<PendingFuture<AdLoadResult>> it = loads.values().iterator();
            while (it.hasNext()) {
                if (FutureUtils.getOrDefault(it.next(), null) == selected) {
                    it.remove();
                }
            }
        }
        // context.selectedNetwork must be set before show is called. Its handler shows the ad,
        // even if no load here held it.
        return selected.handler.show(request, context, options);
    }

    @Override
    public void trackEvent(String event) {
        // Valid only after start(), which sets dispatcher and contextReference.
        dispatcher.dispatch(contextReference.getContext(), getCanonicalName(), event);
    }
}
