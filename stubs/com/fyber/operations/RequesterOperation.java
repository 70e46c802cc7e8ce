// Stand-in for the Fyber SDK's RequesterOperation (readable core): asks the ad source for the offers of one request,
// GET <ADS_URL><app id>/<ad type>, answered as {"ads": [{"endpoint": <creative URL>, "app_id": ...}, ...]}.
package com.fyber.operations;

import com.fyber.SdkCore;
import com.fyber.ads.AdResponse;
import com.fyber.ads.internal.Offer;
import com.fyber.utils.Logger;
import com.fyber.utils.RequestContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class RequesterOperation implements Callable<AdResponse<Offer>> {
	protected final RequestContext requestContext;
	protected boolean isInterstitialRequest;
	private final String advertisingId;

	protected RequesterOperation(final RequestContext requestContext, final String advertisingId) {
		this.requestContext = requestContext;
		this.advertisingId = advertisingId;
	}

	protected abstract Offer createOffer(String endpoint, String appId);

	protected abstract Object handleIOException(IOException e);

	protected abstract int getNetworkTimeout();

	protected abstract String getOperationTag();

	@Override
	@SuppressWarnings("unchecked")
	public final AdResponse<Offer> call() throws JSONException {
		final String url = SdkCore.ADS_URL + requestContext.appId + "/" + requestContext.adType
				+ "?request_id=" + requestContext.requestId + "&advertising_id=" + advertisingId;
		final AdResponse<Offer> response = new AdResponse<Offer>();
		try {
			final JSONArray ads = new JSONObject(SdkCore.get(url, getNetworkTimeout())).getJSONArray("ads");
			for (int i = 0; i < ads.length(); i++) {
				final JSONObject ad = ads.getJSONObject(i);
				response.getOffers().add(createOffer(ad.getString("endpoint"), ad.optString("app_id")));
			}
		} catch (final IOException e) {
			Logger.warn(getOperationTag(), "The ad source did not answer: " + e);
			return (AdResponse<Offer>) handleIOException(e);
		}
		return response;
	}
}
