/*
 * Handles the server's JSON reply to a video completion report and marks the ad completed only
 * when the reply confirms it.
 */
package com.heyzap.house.model;

import com.heyzap.http.JsonResponseHandler;
import com.heyzap.internal.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class VideoCompleteHandler extends JsonResponseHandler {
    final VideoAd ad;

    VideoCompleteHandler(VideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // optInt returns 0 when "status" is absent or not numeric, so such replies take the
        // warning branch and leave completed unchanged.
        if(response.optInt("status", 0) == 200) {
            Logger.debug("(COMPLETE) %s", ad);
            ad.completed = true;
        } else {
            Logger.warn("Video completion not received by server.");
        }
    }
}
