package com.heyzap.ads.request;

import android.app.Activity;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.Callback;
import com.heyzap.common.ads.FetchState;
import com.heyzap.common.ads.SettableFuture;
import com.heyzap.common.concurrent.FutureUtils;
import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.Placements;
import com.heyzap.sdk.ads.AdConfig;
import com.heyzap.sdk.ads.AdExtras;
import com.heyzap.sdk.ads.AdOptions;

import java.util.concurrent.ExecutorService;

/**
 * Wraps a request to show an ad and keeps its state.
 */
public class AdRequest {

	/**
	 * An executor this request's completion callbacks will be dispatched to.
	 */
	private ExecutorService executor;
	private AdConfig config;
	private AdExtras extras;

	private RequestType requestType;
	private Activity activity;
	private String label;
	private String message;
	private boolean isShowing;
	private AdOptions options;
	
	/**
	 * Timeout in milliseconds used when setTimeout is never called.
	 */
	private final Integer defaultTimeout = 1500;

	private Integer timeout = defaultTimeout;

	private long createdAt = 0;

	private final SettableFuture<AdResult> fetchResult = SettableFuture.create();
	private final SettableFuture<Boolean> showResult = SettableFuture.create();
	private final PendingFuture<Boolean> closedFuture = PendingFuture.create();
	private final PendingFuture<Boolean> shownFuture = PendingFuture.create();

	/**
	 * @param requestType
	 *            the ad unit and tag of the request.
	 * @param activity
	 *            the activity that will display the ad.
	 */
	public AdRequest(RequestType requestType, Activity activity, ExecutorService executor) {
		this.executor = executor;
		this.requestType = requestType;
		this.activity = activity;
		// Stamping the creation time marks the request as started and begins the timeout window.
		this.createdAt = System.currentTimeMillis();
		this.label = "";
	}

	public AdRequest(AdFormat adUnit, String tag, Activity activity, ExecutorService executor) {
		// A null tag is replaced with the default placement tag before the request type is built.
		this(
			new RequestType(adUnit, (tag == null ? Placements.DEFAULT_TAG : tag)),
			activity,
			executor
		);
	}

	public AdRequest(AdFormat adUnit, String tag, Activity activity) {
		this(adUnit, tag, activity, null);
	}


	public AdFormat getAdUnit() {
		return this.getRequestType().getAdUnit();
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTag() {
		return this.getRequestType().getTag();
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public void setTimeout(int interval) {
		this.timeout = interval;
	}

	/**
	 * Expiry is measured from creation against the current timeout, so calling setTimeout later
	 * moves the deadline.
	 */
	public Boolean isExpired() {
		return hasStarted() ? DisplayUtils.hasElapsed(this.createdAt, timeout)
				: false;
	}

	public Boolean hasStarted() {
		return createdAt > 0;
	}

	/**
	 * Time left before expiry, never below zero. For example, with a 1500 ms timeout and 400 ms
	 * elapsed this returns 1100.
	 */
	public long getRemainingTime() {
		long dt = System.currentTimeMillis() - this.createdAt;
		return Math.max(0, timeout - dt);
	}

    /**
     * Forwards the futures of the given fetch state to this request's futures.
     *
     * @param state the fetch state to forward from
     */
    public void setFetchState(FetchState state) {
        // Each fetch state future feeds the matching future on this request, and the results are
        // delivered through the current executor.
        SettableFuture.forward(state.result, fetchResult, executor);
        SettableFuture.forward(state.ready, showResult, executor);
        FutureUtils.forward(state.closed, closedFuture, executor);
        FutureUtils.forward(state.shown, shownFuture, executor);
    }

    /**
	 * Ends the request unfilled: the message becomes the fetch result.
	 */
	public void fail(String message) {
		setMessage(message);
		setFetchResult(message);
	}

    /**
	 * Set the resolved value of the fetch result future on the request.
	 */
	public void setFetchResult(String message) {
		fetchResult.set(new AdResult(message));

	}

	/**
	 * Schedules the listener to be called when the request future is resolved
	 * for the state.
	 * 
	 * @param handler A callback that receives the fetch result.
	 */
	public void addFetchListener(Callback<AdResult> handler) {
		// Listeners run on the executor that is set when they are added, so setExecutor should be
		// called before this if needed.
		fetchResult.addListener(handler, executor);

	}

	/**
	 * Schedules the listener to be called when the show future is resolved for
	 * the state.
	 */
	public void addShowListener(Callback<Boolean> handler) {
		showResult.addListener(handler, executor);
	}

	public Activity getActivity() {
		return activity;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isShowing() {
		return isShowing;
	}

	public void setShowing(boolean isShowing) {
		this.isShowing = isShowing;
	}

	public AdOptions getOptions() {
		return this.options;
	}

	/**
	 * Two requests are equal when their ad unit and tag match, whatever their activity, state or
	 * timing.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		return getRequestType().equals(((AdRequest) o).getRequestType());
	}

	@Override
	public int hashCode() {
		return getRequestType().hashCode();
	}

	/**
	 * An executor this request's completion callbacks will be dispatched to.
	 * 
	 * @return an executor this request's completion callbacks will be dispatched to.
	 */
	public ExecutorService getExecutor() {
		return executor;
	}

	/**
	 * Set an executor this request's completion callbacks will be dispatched to.
	 * 
	 * @param executor an executor this request's completion callbacks will be dispatched to.
	 */
	public void setExecutor(ExecutorService executor) {
		this.executor = executor;
	}

	public AdConfig getConfig() {
		return config;
	}

	public void setConfig(AdConfig config) {
		this.config = config;
	}

	public void setExtras(AdExtras extras) {
		this.extras = extras;
	}

	public AdExtras getExtras() {
		return extras;
	}
}
