/*
 * Turns the server's answer to a house ad request into a list of ads and hands that list to
 * request.complete, together with the answer's "source". A non-2xx status becomes an IOException,
 * so it takes the same catch path as unreadable JSON. That path reports the error to complete
 * instead of the ads.
 */
package com.heyzap.house.request;

import android.content.Context;

import com.heyzap.house.abstr.AdTracker;
import com.heyzap.house.model.Ad;
import com.heyzap.http.HttpResponse;
import com.heyzap.internal.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's answer to a house ad request into its ads.
 */
class AdResponseHandler implements AdTracker {
    final AdRequest request;
    final Context context;

    AdResponseHandler(AdRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            if (!response.isSuccess()) {
                throw new IOException("house ads: HTTP " + response.status, response.error);
            }
            JSONObject json = response.getJson();
            JSONArray list = json.optJSONArray("ads");
            List<Ad> ads = new ArrayList<Ad>();
            // The loop stops when "ads" is absent, when the array runs out, or when isFull says
            // the request has enough ads; rejected ads do not count toward that limit.
            for (int i = 0; list != null && i < list.length() && !request.isFull(ads.size()); i++) {
                Ad ad = Ad.fromJson(list.getJSONObject(i));
                if (request.accepts(ad)) {
                    ads.add(ad);
                }
            }
            // optString falls back to null when "source" is missing.
            request.complete(context, json.optString("source", null), ads, null);
        } catch (Exception e) {
            Logger.error("house ads not fetched", e);
            // On failure, complete gets no source or ads, only the exception.
            request.complete(context, null, null, e);
        }
    }
}
