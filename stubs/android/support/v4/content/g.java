// Stand-in for support-v4 LocalBroadcastManager under its ProGuard name android.support.v4.content.g (as called
// by the app: g.a(Context) = getInstance, a(receiver, filter) = registerReceiver, a(receiver) = unregisterReceiver).
// LocalBroadcastManager extends this class, so both names reach the same manager and its receivers.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class g {

    public static g a(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public abstract void registerReceiver(BroadcastReceiver receiver, IntentFilter filter);

    public abstract void unregisterReceiver(BroadcastReceiver receiver);

    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void a(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
