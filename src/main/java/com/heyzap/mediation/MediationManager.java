/*
 * Central entry point for mediation: one shared manager owns the app context, scheduler, show
 * counter and mediator, and turns public calls into callbacks that run once the mediator's config
 * is ready. init must run first to set the context and ad expiry and to queue InitTask. fetch and
 * notifyShow record the event and queue an AdapterFilterCallback, while requestAd and
 * requestAdAsync queue a waterfall. isAvailable answers at once and never waits on a future.
 */
package com.heyzap.mediation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.concurrent.HandlerExecutorService;
import com.heyzap.common.concurrent.ResultFuture;
import com.heyzap.common.concurrent.SettableResultFuture;
import com.heyzap.common.concurrent.TaskScheduler;
import com.heyzap.house.AdConfig;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AppContext;
import com.heyzap.internal.ListUtils;
import com.heyzap.internal.Logger;
import com.heyzap.internal.Placements;
import com.heyzap.internal.Platform;
import com.heyzap.mediation.adapter.Adapter;
import com.heyzap.cache.check.MediationReporter;
import com.heyzap.cache.check.AdStats;
import com.heyzap.cache.check.StatsDispatcher;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.mediation.config.Mediator;
import com.heyzap.mediation.display.DisplayConfig;
import com.heyzap.mediation.filter.FilterKey;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.sdk.ads.AdCallback;
import com.heyzap.sdk.ads.NativeAdData;
import com.heyzap.sdk.ads.SdkEnabled;
import com.heyzap.sdk.ads.SdkSettings;

import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class MediationManager
{
	public static StatsDispatcher dispatcher = new StatsDispatcher();

	private static volatile MediationManager instance;

	/**
	 * The first call creates the instance; because the method is synchronized, concurrent first
	 * calls still share one manager.
	 */
	public static synchronized MediationManager getInstance()
	{
		if (instance == null)
		{
			instance = new MediationManager();

		}
		return instance;
	}

	// Ads are considered valid until this time
	private Date adsExpiry = new Date(0);

	private Platform platform = Platform.HEYZAP;
	/**
	 * One AdStats per ad format, filled by the constructor; the waterfall callbacks update the
	 * entry for their ad unit.
	 */
	HashMap<AdFormat, AdStats> configs = new HashMap<AdFormat, AdStats>();
	private final AppContext appState = new AppContext();
	final MediationReporter reporter = new MediationReporter(this.appState, ConfigProvider.getScheduler());
	final ScheduledThreadPoolExecutor scheduler = ConfigProvider.getScheduler();
	final ShowCounter requestTracker = new ShowCounter();
	final SdkSettings adsConfig = SdkEnabled.settings;
	/**
	 * Runs submitted work on the Android main thread through a Handler on the main looper.
	 */
	public final ExecutorService mainExecutor = new HandlerExecutorService(new Handler(Looper.getMainLooper()));

	private final TaskScheduler callbackExecutor = new TaskScheduler();
	/**
	 * Shares the app context, scheduler, show counter and settings held by this manager.
	 */
	final Mediator mediator = new Mediator(this.appState, this.scheduler, mainExecutor, this.requestTracker, this.adsConfig, dispatcher, this.callbackExecutor);

	public MediationManager() {
		this.initAdTypes();
	}

	private void initAdTypes()
	{
		for (AdFormat type : AdFormat.values())
		{
			AdStats config = new AdStats(this.scheduler);
			// Only the video and incentivized formats are marked as video.
			if (type.equals(AdFormat.VIDEO) || type.equals(AdFormat.INCENTIVIZED))
			{
				config.setVideo(true);
			}
			this.configs.put(type, config);

		}
	}

	/**
	 * Initializes the manager with the given context and schedules the startup work.
	 */
	public void init(Context context)
	{
		AdConfig.context = context.getApplicationContext();
		this.appState.setContext(context);
		// The expiry is read as milliseconds since the epoch; a missing key gives 0, so isAdsValid
		// stays false and fetch returns early until a later time is stored.
		SharedPreferences persistentPrefs = this.appState.getContext().getSharedPreferences("com.heyzap.sdk.ads", Context.MODE_PRIVATE);
		this.adsExpiry = new Date(persistentPrefs.getLong("time_till_ads", 0));
		// The static session count restarts at zero on every init.
		sessionCount = 0;
		this.scheduler.execute(new InitTask(this));
	}

	public AdRequest requestAd(AdRequest request)
	{
		this.appState.setActivity(request.getActivity());
		// A request without an executor falls back to the shared scheduler.
		if(request.getExecutor() == null)
		{
			request.setExecutor(this.scheduler);
		}

		// The result comes back through the returned request itself, which the waterfall callbacks
		// fail or give a fetch state.
		this.mediator.whenConfigReady(new WaterfallCallback(this, request));

		return request;
	}

	public boolean isAdsValid()
	{
		// True only while the current time is strictly before the expiry; an expiry equal to now
		// already counts as expired.
		return new Date().before(this.adsExpiry);
	}

	public boolean isAdsDisabled()
	{
		return !isAdsValid();
	}

	/**
	 * Asks the networks to load the ad unit for the tag and tells the listener whether one can be
	 * shown; refused once the ads have expired.
	 */
	public void fetch(AdFormat type, String tag)
	{
		if (!isAdsValid()) {
			Logger.debug("MediationManager - fetch (" + type + ", " + tag + ") - ads expired");
			return;
		}
		notifyShow(type, tag);
	}

	/**
	 * Check whether an ad can be shown right now.
	 * @return true if a ready adapter matches the ad type and tag, false otherwise.
	 */
	public boolean isAvailable(AdFormat adType, String tag)
	{
		Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ")");
		ResultFuture<MediationConfig> configFuture = this.mediator.getConfigFuture();
		// Checking isDone before get keeps this call from blocking; an unfinished or failed config
		// counts as not available.
		if(!configFuture.isDone()) {
			Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - config not finished, not available");
			return false;
		}
		MediationConfig config;
		try {
			config = configFuture.get();
		}catch(Exception e) {
			Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - exception getting config, not available");
			return false;
		}

		SettableResultFuture<DisplayConfig> displayFuture = config.getDisplays().getDisplayFuture();
		if(!displayFuture.isDone()) {
			Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - display config not available");
			return false;
		}
		DisplayConfig display;
		try {
			display = displayFuture.get();
		}catch(Exception e) {
			Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - display config exception - not available");
			return false;
		}

		FilterKey displayKey = new FilterKey(adType, tag);
		if(!config.getFilter().matches(displayKey)) {
			Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - filter failed - not available");
			return false;
		}

		// Video stays eligible only if the display config enables it and the policy allows that
		// display id; otherwise VIDEO is removed from the flags before the query.
		boolean videoAllowed = display.videoEnabled && config.getPolicy().allows(display.displayId);
		EnumSet<CreativeType> flags = adType.getFlags();
		if(!videoAllowed) {
			flags.remove(CreativeType.VIDEO);
		}

		DisplayOptions options = DisplayOptions.builder(adType)
				.setTag(tag)
				.setCreativeTypes(new ListUtils<CreativeType>(flags))
				.build();

		// The resolver turns the display options into a list of query parts, and each part is
		// checked against every adapter in order.
		List<DisplayOptions> queryParts = config.getServices().getProvider().query(options);
		// Returns true at the first adapter that matches any query part; an adapter matches only
		// with a loaded ad ready to show.
		for(DisplayOptions query: queryParts) {
			for(Adapter adapter : config.getAdapters().getAll()) {
				if(adapter.matches(query)) {
					Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - checking adapter " + adapter.getName());
					return true;
				}
			}
		}

		Logger.debug("MediationManager - isAvailable (" + adType + ", " + tag + ") - no matching adapters ready - not available");
		return false;
	}

	public void notifyShow(AdFormat type, String tag) {
		// A null tag falls back to the default placement before tracking.
		if(tag == null) {
			tag = Placements.DEFAULT;
		}
		// Bit 0 of the settings flags picks the counter event: clear records a show, which sets
		// the format's count to 1000, and set records a request, which adds one.
		if((this.adsConfig.flags & 1) == 0)  {
			this.requestTracker.recordShow(type);
		}else{
			this.requestTracker.recordRequest(type);
		}

		AdStats config = this.configs.get(type);
		// Stats tracking gets the config future, and the adapter filter runs only once the
		// mediator reports the config ready.
		config.track(type, tag, this.mediator.getConfigFuture());
		this.mediator.whenConfigReady(new AdapterFilterCallback(this, type, tag));
	}

	public SettableResultFuture<NativeAdData> requestAdAsync(AdRequest request) {
		// The future is handed to WaterfallRequest together with the request and is returned
		// before any config is ready.
		SettableResultFuture<NativeAdData> future = SettableResultFuture.create();
		this.mediator.whenConfigReady(new WaterfallRequest(this, request, future));
		return future;
	}

	public AppContext getAppState() {
		return this.appState;
	}

	public void onActivity(Activity activity) {
		this.appState.setActivity(activity);
	}

	public void setListener(AdFormat adType, AdCallback listener)
	{
		// initAdTypes gives every format an entry, so this lookup finds one for any non-null
		// format.
		configs.get(adType).setListener(listener);
	}

	public Mediator getMediator() {
		return mediator;
	}

	/**
	 * Static, so the count is shared by all instances and reset by init.
	 */
	private static int sessionCount = 0;

	public void incrementSessionCount() {
		sessionCount += 1;
	}

	public static int getSessionCount() {
		return sessionCount;
	}

}
