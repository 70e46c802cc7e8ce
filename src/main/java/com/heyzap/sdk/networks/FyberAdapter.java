/*
 * Mediates Fyber interstitial, rewarded and offer-wall ads. onInit reads the app id and security
 * token from configuration and creates the fetcher that hands out fetch locks. onStart then starts
 * the Fyber SDK and completes initSignal six seconds later. Each fetch waits for both initSignal
 * and a lock, then runs FyberFetchRunnable on the executor, where the creative type picks one of
 * the three requesters below. Each requester reports through a listener that settles a
 * PendingFuture of AdLoadResult, and that outcome is forwarded to the future fetch returned.
 */
package com.heyzap.sdk.networks;

import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.common.ads.FetchOptions;
import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.Logger;
import com.heyzap.mediation.adapter.AdLoadResult;
import com.heyzap.mediation.adapter.NetworkAdapter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FyberAdapter extends NetworkAdapter {
	/**
	 * Completed by FyberInitCompleteTask six seconds after onStart; fetch always waits on it, so
	 * fetches asked for earlier are held until then.
	 */
	PendingFuture<Void> initSignal;
	private FyberFetcher fetcher;
	private String securityToken;
	private String appId;

	public FyberAdapter() {
		initSignal = PendingFuture.create();
	}

	@Override
	public boolean isInstalled() {
		// Reports installed only when the Fyber SDK's main class can be found at runtime.
		return DisplayUtils.classExists("com.fyber.Fyber");
	}

	@Override
	public String getName() {
		return "Fyber Exchange";
	}

	@Override
	public String getVersion() {
		return com.fyber.Fyber.a;
	}

	@Override
	public String getCanonicalName() {
		return "fyber_exchange";
	}

	@Override
	protected PendingFuture<AdLoadResult> fetch(final FetchOptions fetchOptions) {
		Logger.debug("FyberAdapter - fetch - " + fetchOptions.getCreativeType());
		final PendingFuture<AdLoadResult> adResult = PendingFuture.create();
		// fetcher is created in onInit, so calling fetch before onInit throws NullPointerException
		// here.
		PendingFuture<FyberFetchLock> lockFuture = this.fetcher.acquire();

		// waits for both the init delay and the fetch lock before fetching
		FutureUtils.allOf(Arrays.asList(new PendingFuture[]{this.initSignal, lockFuture}), scheduledExecutor).addListener(new FyberFetchRunnable(this, fetchOptions, lockFuture, adResult), executor);
		return adResult;
	}

	final PendingFuture<AdLoadResult> fetchOfferWall() {
		Logger.debug("FyberAdapter - fetchOfferWall");
		PendingFuture result = PendingFuture.create();
		// Offer wall loading needs the application context.
		com.fyber.requesters.OfferWallRequester.a(new OfferWallFetchListener(this, result)).a(getContextReference().getContext());
		return result;
	}

	final PendingFuture<AdLoadResult> fetchIncentivized() {
		PendingFuture<AdLoadResult> result = PendingFuture.create();
		com.fyber.requesters.RewardedVideoRequester.a(new IncentivizedFetchListener(this, result)).a(getContextReference().getContext());
		return result;
	}

	final PendingFuture<AdLoadResult> fetchStatic() {
		PendingFuture<AdLoadResult> result = PendingFuture.create();
		com.fyber.requesters.InterstitialRequester.a(new FyberInterstitialListener(this, result)).a(getContextReference().getContext());
		return result;
	}

	@Override
	public void onInit() {
		// onStart reads these two values, so onInit must run before onStart.
		this.appId = getConfiguration().getValue("app_id");
		this.securityToken = getConfiguration().getValue("security_token");
		setState("initialized");
		this.fetcher = new FyberFetcher(scheduledExecutor);
	}

	@Override
	protected void onStart() {
		com.fyber.Fyber.a(this.appId, getContextReference().getContext()).b(this.securityToken).b().a(false).b(false);
		// The six seconds is a fixed timer rather than a callback from the SDK, so fetches stay
		// held until it fires.
		scheduledExecutor.schedule(new FyberInitCompleteTask(this), 6L, TimeUnit.SECONDS);
	}

	public EnumSet<AdFormat> getAllAdUnitCapabilities() {
		return EnumSet.of(AdFormat.INTERSTITIAL, AdFormat.INCENTIVIZED, AdFormat.OFFERWALL);
	}

	public EnumSet<AdFormat> getConfiguredAdUnitCapabilities() {
		return getAllAdUnitCapabilities();
	}

	@Override
	public boolean isAutoFetchEnabled() {
		return false;
	}

	@Override
	public EnumSet<AdFormat> adUnitsForCreativeType(CreativeType flag) {
		EnumSet<AdFormat> formats;
		// For example, STATIC maps to INTERSTITIAL, while any creative type other than the three
		// listed yields an empty set.
		switch (flag) {
			case INCENTIVIZED:
				formats = EnumSet.of(AdFormat.INCENTIVIZED);
				break;
			case STATIC:
				formats = EnumSet.of(AdFormat.INTERSTITIAL);
				break;
			case OFFERWALL:
				formats = EnumSet.of(AdFormat.OFFERWALL);
				break;
			default:
				formats = EnumSet.noneOf(AdFormat.class);
				break;
		}
		return formats;
	}

	public List<String> getPermissions() {
		return Arrays.asList(new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET"});
	}

	public List<String> getActivities() {
		return Arrays.asList(new String[]{"com.heyzap.sdk.ads.HeyzapInterstitialActivity", "com.heyzap.sdk.ads.HeyzapVideoActivity"});
	}
}
