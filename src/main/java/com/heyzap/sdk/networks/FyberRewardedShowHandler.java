/*
 * Shows a fetched Fyber rewarded video through FyberRewardedWrapperActivity and reports the
 * outcome in one FetchState. The constructor copies the fetched intent's extras onto an intent
 * aimed at the wrapper activity. show registers this object as that activity's listener, starts
 * the activity and returns the state at once. The callbacks then fill the state: display sets the
 * result, a display failure sets an INTERNAL error result, closing sets closed, and completion
 * sets shown.
 */
package com.heyzap.sdk.networks;

import android.content.Intent;

import com.heyzap.common.ads.AdResult;
import com.heyzap.common.ads.DisplayOptions;
import com.heyzap.common.ads.FetchState;
import com.heyzap.internal.ErrorCode;
import com.heyzap.mediation.AdContext;
import com.heyzap.mediation.adapter.AdLoader;
import com.heyzap.mediation.adapter.AdLoaderListener;
import com.heyzap.ads.request.AdRequest;
import com.heyzap.sdk.ads.FyberRewardedWrapperActivity;
import com.heyzap.sdk.ads.RewardedWrapperListener;

public class FyberRewardedShowHandler implements AdLoader, RewardedWrapperListener {
	final FyberAdapter adapter;
	final Intent intent;
	final FetchState resultHolder;

	public FyberRewardedShowHandler(FyberAdapter networkWrapper, Intent intent) {
		this.adapter = networkWrapper;
		this.resultHolder = new FetchState();
		Intent fyberIntent = new Intent(this.adapter.getContextReference().getContext(), FyberRewardedWrapperActivity.class);
		fyberIntent.putExtras(intent.getExtras());
		this.intent = fyberIntent;
	}

	@Override
	public void setListener(AdLoaderListener listener) {
	}

	@Override
	public FetchState show(AdRequest request, AdContext adContext, DisplayOptions displayOptions) {
		// Set before the activity is started, so callbacks from the new activity come to this
		// object's state.
		FyberRewardedWrapperActivity.setListener(this);
		// Started from the request's activity, as an activity start needs one.
		request.getActivity().startActivity(this.intent);
		return this.resultHolder;
	}

	@Override
	public void onDisplayed() {
		this.resultHolder.result.set(new AdResult());
	}

	@Override
	public void onClosed() {
		this.resultHolder.closed.set(true);
	}

	@Override
	public void onDisplayFailed() {
		this.resultHolder.result.set(new AdResult("show failed", ErrorCode.INTERNAL));
	}

	@Override
	public void onCompleted() {
		// shown records whether the video finished, separately from result, which only tells
		// whether it displayed.
		this.resultHolder.shown.set(true);
	}

	@Override
	public void onIncomplete() {
		this.resultHolder.shown.set(false);
	}
}
