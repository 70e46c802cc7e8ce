/*
 * Streams the media URL straight into a cache file in 8 KB chunks, records the file on the
 * VastModel and hands it to the callback. Any failure deletes the partial file and hands the
 * exception to the callback instead.
 */
package com.heyzap.common.video;

import android.content.Context;

import com.heyzap.common.vast.VastModel;
import com.heyzap.house.model.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an ad's video into the app's cache (heyzap-video/), on the calling thread, one file per
 * video URL.
 */
public class VideoCacheManager {
    static final String DIR = "heyzap-video";

    public static void cache(Context context, VastModel vast, ResultCallback callback) {
        File dir = new File(context.getCacheDir(), DIR);
        // The name is the URL's hash code in hex, so a URL whose hashCode is -1 becomes
        // ffffffff.video, and fetching the same URL again overwrites that file.
        File file = new File(dir, Integer.toHexString(vast.mediaUrl.hashCode()) + ".video");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(vast.mediaUrl).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            vast.cachedFile = file;
            callback.onResult(file, null);
        } catch (Exception e) {
            file.delete();
            callback.onResult(null, e);
        }
    }
}
