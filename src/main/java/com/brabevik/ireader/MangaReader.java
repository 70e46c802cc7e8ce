package com.brabevik.ireader;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.brabevik.imanga.SharedApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reader. Its static part holds the reader settings kept in the default preferences and the
 * executors that decode and download pages.
 */
public class MangaReader extends AppCompatActivity {
    // True while a chapter is open; downloads then don't restart on their own.
    public static boolean isReading;
    public static boolean blackBackground;
    public static boolean readToLeft;
    public static int imageTintColor;

    static ExecutorService decodeExecutor, downloadExecutor;

    /**
     * Loads the settings and makes the executors, each with the given number of threads; renew
     * replaces executors made before, letting their queued work finish.
     */
    public static void init(int threads, SharedApplication app, boolean renew) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        blackBackground = prefs.getBoolean("blackBackground", false);
        readToLeft = prefs.getBoolean("is_to_left", false);
        imageTintColor = prefs.getInt("imageTintColor", 0);
        if (decodeExecutor != null && renew) {
            decodeExecutor.shutdown();
            downloadExecutor.shutdown();
        }
        if (decodeExecutor == null || renew) {
            decodeExecutor = Executors.newFixedThreadPool(threads);
            downloadExecutor = Executors.newFixedThreadPool(threads);
        }
    }

    public static ExecutorService decodeExecutor() {
        return decodeExecutor;
    }

    public static ExecutorService downloadExecutor() {
        return downloadExecutor;
    }

    /**
     * Reads only the size of the image file into outWidth and outHeight.
     */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Loads the image of url scaled down to about width x height; null when it can't be loaded.
     * Blocks, so it runs off the main thread.
     */
    public static Bitmap loadThumbnail(String url, int width, int height) {
        return ImageLoader.getInstance().loadImageSync(url, new ImageSize(width, height));
    }
}
