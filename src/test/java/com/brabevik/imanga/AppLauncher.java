package com.brabevik.imanga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app under Robolectric like a launcher would, against the stand-in server (stubs/server):
 * the Application named in AndroidManifest.xml,
 * then the MAIN/LAUNCHER activity found through the PackageManager (or -Dlaunch.activity=FQCN),
 * prints the texts that are visible on screen and writes a PNG of the window.
 *
 * Not a test: its name matches none of surefire's default includes, so `mvn test` skips it.
 * Place it in src/test/java/com/brabevik/imanga/. Run it with:  mvn -q test -Dtest=AppLauncher
 * (output PNG: target/launcher/<Activity>.png)
 * Options (system properties, passed straight through by surefire):
 *   -Dlaunch.activity=<activity FQCN>                     start another activity instead of the launcher one
 *   -Dlaunch.qualifiers=w411dp-h891dp-xhdpi               screen (Robolectric qualifiers; default w320dp-h470dp mdpi)
 *   -Dlaunch.out=target/launcher/big.png                  where to write the screenshot
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** The JVM's HTTP goes to the stand-in server before the Application starts; the payment SDK to its stand-in. */
    @BeforeClass
    public static void startServer() {
        // Both servers start once per class; the payment SDK gets whatever base URL
        // PaymentServer.start() returns.
        site.SiteServer.start();
        com.brivetor.android.sdk.SdkSettings.setBaseUrl(payment.PaymentServer.start());
    }

    @Test
    public void launch() throws Exception {
        // Empty keeps Robolectric's default screen. The qualifiers must be set before the activity
        // is built, or its layout would not use them.
        String qualifiers = System.getProperty("launch.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        // Free space as on a device, so the downloads are cached on internal storage.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100000, 80000, 80000);
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        System.out.println("application: " + app.getClass().getName() + " (package " + app.getPackageName() + ")");

        Intent intent;
        String wanted = System.getProperty("launch.activity", "");
        if (!wanted.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app, wanted);
        } else {
            // Returns null when no activity in the manifest declares MAIN/LAUNCHER.
            intent = pm.getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
        }
        String className = intent.getComponent().getClassName();
        System.out.println("activity:    " + className);

        // asSubclass throws ClassCastException when the named class is not an Activity, so a wrong
        // -Dlaunch.activity fails here rather than at build time.
        Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Let the app's network answers arrive and be shown (the main looper's clock moves with them).
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("title:       " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        System.out.println("visible texts:");
        dump(root, activity.getResources(), 1);

        // Without launch.out the file is named after the activity's simple class name under
        // target/launcher.
        File out = new File(System.getProperty("launch.out",
                "target/launcher/" + cls.getSimpleName() + ".png")).getAbsoluteFile();
        screenshot(root, out);
        // A sliding menu is drawn opened too, beside the first picture.
        if (activity instanceof SlidingFragmentActivity) {
            ((SlidingFragmentActivity) activity).showMenu();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // A trailing .png is stripped before -menu.png is appended, so big.png becomes
            // big-menu.png. A path without .png simply gets -menu.png added.
            screenshot(root, new File(out.getPath().replaceAll("\\.png$", "") + "-menu.png"));
        }
    }

    private static void screenshot(View root, File out) throws Exception {
        // The root must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // below throws instead.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot:  " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void dump(View v, Resources res, int depth) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                // Two spaces per level; the decor view's direct children print at depth 2.
                System.out.println("  ".repeat(depth) + "[" + v.getClass().getSimpleName() + idName(v, res) + "] " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), res, depth + 1);
            }
        }
    }

    private static String idName(View v, Resources res) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        // An id set in code has no resource name and throws NotFoundException. Like NO_ID, it then
        // prints without a name.
        try {
            return " @" + res.getResourcePackageName(v.getId()) + ":id/" + res.getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
