package com.heyzap.house.request;

import com.heyzap.house.model.Ad;

import java.util.List;

/**
 * Receives the results of an ad request.
 */
public interface AdFetchListener {

    /**
     * Called with the ads received by a request.
     *
     * @param ads The ads that were received
     */
    public void onAdsFetched(List<Ad> ads);

    /**
     * Called when the request has finished.
     *
     * @param ads The ads of the request.
     * @param request The request itself.
     * @param error The error of the request, if any.
     */
    public void onFetchComplete(List<Ad> ads, AdRequest request, Throwable error);

}
