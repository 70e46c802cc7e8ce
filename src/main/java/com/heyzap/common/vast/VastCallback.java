/*
 * Events raised during a VAST load and playback: errors with or without a code, plus lifecycle
 * notifications.
 */
package com.heyzap.common.vast;

public interface VastCallback
{
	void reportUnknownError();
	void reportError(VastErrorCode error);
	void onCached();
	void onStarted();
	void onStopped();
	void onComplete();
	void onPlaybackStarted();
}
