// Stand-in for the Fyber SDK's request callback: the Intent that shows the ad, no ad available, or a request error.
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdUnavailableReason;

public interface RequestCallback {
	void onAdAvailable(Intent intent);

	void onAdNotAvailable(AdUnavailableReason reason);

	void onRequestError(RequestError error);
}
