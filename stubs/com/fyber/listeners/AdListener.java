// Stand-in for the Fyber SDK's AdListener (readable core): hears the ad itself, or that none is available.
package com.fyber.listeners;

import com.fyber.ads.Ad;
import com.fyber.ads.AdUnavailableReason;

public interface AdListener {
	void onAdReceived(Ad ad);

	void onAdNotAvailable(AdUnavailableReason reason);
}
