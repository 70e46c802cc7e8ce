/*
 * Owns the single load of the mediation config. initialize fetches the config synchronously,
 * records its flags and ads expiry, creates and starts each network it names, wraps the result in
 * a MediationConfig and completes configFuture with it or with the failure. Callers either wait on
 * getConfigFuture or register through whenConfigReady. getAdapters gives an empty group until a
 * load publishes the config's group.
 */
package com.heyzap.mediation.config;

import android.content.Context;

import com.heyzap.cache.check.StatsDispatcher;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.concurrent.SettableResultFuture;
import com.heyzap.common.concurrent.TaskScheduler;
import com.heyzap.common.network.AdEventReporter;
import com.heyzap.common.network.HttpClient;
import com.heyzap.exchange.ExchangeAdapter;
import com.heyzap.house.request.HouseAdapter;
import com.heyzap.http.HttpRequestData;
import com.heyzap.http.HttpResponse;
import com.heyzap.http.RequestOptions;
import com.heyzap.internal.AppContext;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.CacheManager;
import com.heyzap.mediation.ShowCounter;
import com.heyzap.mediation.adapter.NetworkAdapter;
import com.heyzap.mediation.adapter.NetworkConfig;
import com.heyzap.mediation.group.AdapterGroup;
import com.heyzap.sdk.networks.AdColonyAdapter;
import com.heyzap.sdk.networks.FacebookAdapter;
import com.heyzap.sdk.networks.AdMobNetwork;
import com.heyzap.sdk.networks.UnityAdsAdapter;
import com.heyzap.sdk.networks.AppLovinNetwork;
import com.heyzap.sdk.networks.FyberAdapter;
import com.heyzap.sdk.networks.MoPubAdapter;
import com.heyzap.sdk.networks.VungleAdapter;
import com.heyzap.sdk.ads.SdkSettings;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Loads the mediation config from the SDK's server (GET mediate/config) and starts the networks it
 * names ("networks": name to settings); the config is loaded once.
 */
public class Mediator {
    static final String CONFIG_PATH = "mediate/config";

    private final AppContext appContext;
    private final ScheduledThreadPoolExecutor scheduler;
    private final ExecutorService mainExecutor;
    private final ShowCounter showCounter;
    private final SdkSettings settings;
    private final StatsDispatcher dispatcher;
    private final TaskScheduler taskScheduler;
    /**
     * Completed by initialize with the loaded config or with the exception that stopped the load.
     */
    private final SettableResultFuture<MediationConfig> configFuture = SettableResultFuture.create();
    /**
     * This starts as an empty group so that getAdapters is usable before any load and after a
     * failed one. It is volatile because initialize replaces it while other threads may read it.
     */
    private volatile AdapterGroup adapters = new AdapterGroup(Collections.<NetworkAdapter>emptyList());
    /**
     * Read and written only under the method's lock. It is set before the request, so a second or
     * concurrent call returns without loading again, even when the first load failed.
     */
    private boolean initialized;

    public Mediator(AppContext appContext, ScheduledThreadPoolExecutor scheduler, ExecutorService mainExecutor, ShowCounter showCounter, SdkSettings settings, StatsDispatcher dispatcher, TaskScheduler taskScheduler) {
        this.appContext = appContext;
        this.scheduler = scheduler;
        this.mainExecutor = mainExecutor;
        this.showCounter = showCounter;
        this.settings = settings;
        this.dispatcher = dispatcher;
        this.taskScheduler = taskScheduler;
    }

    /**
     * Loads the config on the calling thread. Its flags become the SDK's, its ads expiry
     * ("time_till_ads", epoch milliseconds) is kept for the next start; a config that cannot be
     * loaded fails the config future.
     */
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        Context context = appContext.getContext();
        HttpRequestData params = AdEventReporter.addCommonParams(new HttpRequestData(), context);
        HttpResponse response = HttpClient.request(context, CONFIG_PATH, new RequestOptions(params));
        try {
            // A non-success response becomes an IOException carrying the status and the client's
            // error. It then fails the config future through the same catch as a parse error.
            if (!response.isSuccess()) {
                throw new IOException("mediation config: HTTP " + response.status, response.error);
            }
            JSONObject json = response.getJson();
            // A missing "flags" key yields 0.
            settings.flags = json.optInt("flags");
            // The expiry is written only when present, so a config without it leaves the stored
            // value untouched. A value getLong cannot read throws and fails the whole load.
            if (json.has("time_till_ads")) {
                context.getSharedPreferences("com.heyzap.sdk.ads", Context.MODE_PRIVATE).edit()
                        .putLong("time_till_ads", json.getLong("time_till_ads")).apply();
            }
            // Networks are started before the MediationConfig is built, because its adapter group
            // and waterfalls are made from this list.
            List<NetworkAdapter> networks = startNetworks(json.optJSONObject("networks"));
            MediationConfig config = new MediationConfig(json, networks, scheduler);
            // The group is published before the future completes, so a config listener already
            // sees the new adapters through getAdapters.
            adapters = config.getAdapters();
            new CacheManager(networks, showCounter, taskScheduler, scheduler);
            configFuture.set(config);
        } catch (Exception e) {
            Logger.error("Mediator - config not loaded", e);
            configFuture.setException(e);
        }
    }

    private List<NetworkAdapter> startNetworks(JSONObject networks) {
        List<NetworkAdapter> started = new ArrayList<NetworkAdapter>();
        // A config without "networks" starts no network, so every waterfall it builds is empty.
        Iterator<String> names = networks == null ? Collections.<String>emptyIterator() : networks.keys();
        while (names.hasNext()) {
            String name = names.next();
            NetworkAdapter adapter = create(name);
            // A name with no adapter class is logged and skipped, so one unknown network does not
            // stop the others.
            if (adapter == null) {
                Logger.warn("Mediator - unknown network " + name);
                continue;
            }
            // start runs the adapter's onInit and onStart on the calling thread before the next
            // name is read.
            adapter.start(appContext, new NetworkConfig(networks.optJSONObject(name)), mainExecutor, scheduler, dispatcher);
            started.add(adapter);
        }
        return started;
    }

    /**
     * Each call returns a fresh adapter for an exact, case-sensitive config name. Any other name
     * gives null, which startNetworks skips.
     */
    public static NetworkAdapter create(String name) {
        if ("admob".equals(name)) {
            return new AdMobNetwork();
        } else if ("mopub".equals(name)) {
            return new MoPubAdapter();
        } else if ("adcolony".equals(name)) {
            return new AdColonyAdapter();
        } else if ("fyber_exchange".equals(name)) {
            return new FyberAdapter();
        } else if ("unityads".equals(name)) {
            return new UnityAdsAdapter();
        } else if ("vungle".equals(name)) {
            return new VungleAdapter();
        } else if ("heyzap".equals(name)) {
            return new HouseAdapter();
        } else if ("exchange".equals(name)) {
            return new ExchangeAdapter();
        } else if ("applovin".equals(name)) {
            return new AppLovinNetwork();
        } else if ("facebook".equals(name)) {
            return new FacebookAdapter();
        }
        return null;
    }

    public ResultFuture<MediationConfig> getConfigFuture() {
        return configFuture;
    }

    /**
     * The callback hears the config on the scheduler once it is loaded, at once when it is.
     */
    public void whenConfigReady(ConfigCallback callback) {
        // The task reads the future itself, so a failed load ends without a callback instead of
        // throwing on the scheduler.
        configFuture.addListener(new ConfigReadyTask(callback, configFuture), scheduler);
    }

    public AdapterGroup getAdapters() {
        return adapters;
    }
}
