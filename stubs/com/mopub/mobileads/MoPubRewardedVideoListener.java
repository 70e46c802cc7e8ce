// Stand-in for the MoPub SDK's MoPubRewardedVideoListener: the listener type of MoPub rewarded videos. The app's
// listener handles none of their callbacks, so the stand-in declares none.
package com.mopub.mobileads;

public interface MoPubRewardedVideoListener {
}
