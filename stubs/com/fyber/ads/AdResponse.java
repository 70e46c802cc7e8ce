// Stand-in for the Fyber SDK's AdResponse (readable core): the offers that the ad source answered for one request.
package com.fyber.ads;

import com.fyber.ads.internal.Offer;

import java.util.ArrayList;
import java.util.List;

public final class AdResponse<T extends Offer> {
	private final List<T> offers = new ArrayList<T>();

	public List<T> getOffers() {
		return offers;
	}
}
