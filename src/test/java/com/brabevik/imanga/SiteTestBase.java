package com.brabevik.imanga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Tests run the app against the stand-in server; the app's statics live as long as the sandbox, so
 * each test starts from no source, tags or database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTestBase {

    @BeforeClass
    public static void startServer() {
        site.SiteServer.start();
    }

    @Before
    public void resetApp() {
        // Free space as on a device, so the downloads are cached on internal storage.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100000, 80000, 80000);
        // A mounted shared storage, where the downloads go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        site.SiteServer.reset();
        SharedApplication.currentSource = null;
        SharedApplication.tagSource = null;
        SharedApplication.comicDao = null;
        SharedApplication.database = null;
        RecommendFragment.cachedData = null;
        FavoriteFragment.isResumed = false;
        com.brabevik.ireader.MangaReader.isReading = false;
    }

    /** Lets background work and the main looper run until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms, 10 s in all. It returns without failing when the condition
        // never holds, so callers assert again afterwards.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // Real sleep lets background threads run; idleFor advances the main looper's clock and
            // runs what is due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Runs what was posted in the round in which the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers already on their way arrive (half a second). */
    static void settle() throws Exception {
        // A fixed 10 rounds of 50 ms, whether or not anything is pending.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
