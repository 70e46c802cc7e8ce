/*
 * Checks signing in from the avatar and the cloud sync of favorites and history through Parse,
 * with the Parse data kept in a temporary folder named by the parse.folder system property. signIn
 * drives the login screen as its own activity and hands its result back to the paused EntranceAC,
 * while freshDevice empties the lists, the app's files, cache and preferences, so whatever appears
 * after a second sign-in was not left on the device. The property is set before each test and
 * cleared after it, once the stores are emptied.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.library.CloudSync;
import com.brabevik.library.Favorite;
import com.brabevik.library.FavoriteStore;
import com.brabevik.library.HistoryEntry;
import com.brabevik.library.HistoryStore;
import com.parse.ParseUser;
import com.parse.ui.ParseLoginActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in from the menu's avatar and the cloud sync of the lists, against the Parse stand-in's folder. */
public class SignInSyncTest extends SiteTestBase {
    static final String USER = "reader@mail.example";

    @Rule
    public TemporaryFolder parseServer = new TemporaryFolder();

    @Before
    public void useParseServer() {
        // Set before any activity is built in the test; TemporaryFolder deletes the folder when
        // the test ends.
        System.setProperty("parse.folder", parseServer.getRoot().getPath());
    }

    @After
    public void emptyTheStores() throws Exception {
        // Emptying the static lists and files here keeps later tests from inheriting this test's
        // data.
        freshDevice();
        System.clearProperty("parse.folder");
    }

    static View find(View view, Class<?> type) {
        // Depth-first, returning the first view of the type; on the login form the first EditText
        // takes the name and the first Button submits it.
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static String shownName(Activity activity) {
        return ((TextView) activity.findViewById(R.id.userName)).getText().toString();
    }

    /** Taps the avatar, signs in on the login screen and comes back to the app with its result. */
    static void signIn(ActivityController<EntranceAC> app, String name) throws Exception {
        app.get().findViewById(R.id.imgAvatar).performClick();
        // The avatar must start the login screen for result with request code 11, and the same
        // login intent is passed back to receiveResult below.
        ShadowActivity.IntentForResult login = shadowOf(app.get()).getNextStartedActivityForResult();
        assertEquals(11, login.requestCode);
        // The app is paused and stopped while the login screen runs and restarted before the
        // result arrives, the order a return from another screen takes.
        app.pause().stop();
        ParseLoginActivity screen = Robolectric.buildActivity(ParseLoginActivity.class, login.intent).setup().get();
        View form = screen.getWindow().getDecorView();
        ((EditText) find(form, EditText.class)).setText(name);
        find(form, Button.class).performClick();
        app.restart();
        // The login screen's own result code is forwarded with a null data intent.
        shadowOf(app.get()).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
        app.resume();
        settle();
    }

    /** What a second device has: the app's own data folder empty, the in-memory lists too. */
    static void freshDevice() throws Exception {
        settle();
        Context context = RuntimeEnvironment.getApplication();
        FavoriteStore.getItems().clear();
        HistoryStore.getEntries().clear();
        // Only direct children are deleted; File.delete leaves a non-empty subfolder in place.
        for (File dir : new File[] {context.getFilesDir(), context.getCacheDir()}) {
            for (File file : dir.listFiles()) file.delete();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        // The parse preferences are cleared as well, so the second launch shows an empty name, as
        // asserted below.
        context.getSharedPreferences("parse", 0).edit().clear().commit();
    }

    @Test
    public void signingInShowsTheNameUploadsTheListsAndASecondDeviceDownloadsThem() throws Exception {
        ActivityController<EntranceAC> app = Robolectric.buildActivity(EntranceAC.class).setup();
        // The lists are filled after launch but before sign-in, so signing in has to upload them;
        // both files under favJsonKey and hisJsonKey must exist afterwards.
        FavoriteStore.add(new Favorite("Moonlit Blade", "", "", "Chapter 2", "m1", "", "", true, "mangasite"));
        HistoryStore.putEntry(new HistoryEntry("Moonlit Blade", "", "", "", "m1", "", "", true, "mangasite",
                "Chapter 1", 4, 12, 1L));
        assertEquals("", shownName(app.get()));

        signIn(app, USER);
        assertEquals(USER, shownName(app.get()));
        assertNotNull(ParseUser.getCurrentUser().getParseFile(CloudSync.favJsonKey));
        assertNotNull(ParseUser.getCurrentUser().getParseFile(CloudSync.hisJsonKey));
        app.pause().stop().destroy();

        // The second device starts with no favorites and gets Moonlit Blade, Chapter 1 and page 4
        // back only after signIn.
        freshDevice();
        ActivityController<EntranceAC> second = Robolectric.buildActivity(EntranceAC.class).setup();
        assertEquals("", shownName(second.get()));
        assertEquals(0, FavoriteStore.getCount());
        signIn(second, USER);
        assertEquals(USER, shownName(second.get()));
        assertEquals("Moonlit Blade", FavoriteStore.getItems().get(0).getTitle());
        assertEquals("Chapter 1", HistoryStore.getEntries().get(0).getReadChapter());
        assertEquals(4, HistoryStore.getEntries().get(0).getPage());
    }

    @Test
    public void signedInTheAvatarShowsTheProfileWhoseSignOutEndsTheUploads() throws Exception {
        ActivityController<EntranceAC> app = Robolectric.buildActivity(EntranceAC.class).setup();
        signIn(app, USER);
        // Once signed in, the avatar opens a profile dialog titled with the user name; its
        // positive button signs out, leaving no current user and an empty shown name.
        app.get().findViewById(R.id.imgAvatar).performClick();
        AlertDialog profile = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(USER, shadowOf(profile).getTitle().toString());
        profile.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(ParseUser.getCurrentUser());
        assertEquals("", shownName(app.get()));

        // A favorite added after sign-out followed by a pause must not reach the cloud: logging in
        // again finds no favorites file.
        FavoriteStore.add(new Favorite("Harbor Lights", "", "", "Chapter 1", "m3", "", "", true, "mangasite"));
        app.pause();
        settle();
        assertNull(ParseUser.logIn(USER).getParseFile(CloudSync.favJsonKey));
    }
}
