package com.heyzap.house.model;

import com.heyzap.common.network.AdEventReporter;
import com.heyzap.house.AdConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A house video ad: the video (played from its URL) and the report of its completion.
 */
public class VideoAd extends Ad {
    public static final String CREATIVE_TYPE = "video";
    static final String COMPLETE_PATH = "house/complete";

    private final String videoUrl;
    /**
     * True once the server has the report that the video was watched to the end.
     */
    public volatile boolean completed;

    public VideoAd(JSONObject json) {
        super(json);
        // A missing video_url becomes an empty string.
        this.videoUrl = json.optString("video_url");
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The video was watched to the end: reports it to the SDK's server (POST house/complete).
     */
    public void onComplete() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("impression_id", getImpressionId());
        // completed is not set here. It turns true only once the server has the report, so it
        // stays false while the post is in flight.
        AdEventReporter.post(AdConfig.context, COMPLETE_PATH, params, new VideoCompleteHandler(this));
    }
}
