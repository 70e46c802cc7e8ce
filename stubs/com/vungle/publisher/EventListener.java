// Stand-in for the Vungle SDK's event listener: an ad ended (watched to its end or not, its call to action clicked),
// started, could not play, became playable or not, and how much of its video was viewed.
package com.vungle.publisher;

public interface EventListener {
	void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdStart(String placementId);

	void onAdUnavailable(String reason);

	void onAdPlayableChanged(String placementId, boolean isAdPlayable);

	void onVideoView(String placementId, boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
