// Stand-in for android.support.multidex.MultiDex (as called by the app). On API 21 and later the runtime loads every
// classes*.dex of the APK itself, so install(Context) has nothing to do: a no-op is the library's own behaviour there.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    public static void install(Context context) {
    }
}
