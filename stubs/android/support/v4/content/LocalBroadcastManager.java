// Stand-in for support-v4 android.support.v4.content.LocalBroadcastManager (names as called by the app): broadcasts
// inside the process. A sent Intent goes to every receiver whose IntentFilter matches it, delivered later on the main
// looper, as the real one does; a receiver unregistered before then gets nothing.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;

public final class LocalBroadcastManager {

    static LocalBroadcastManager instance;

    final Context appContext;
    final Handler handler;
    // receivers.get(i) listens with filters.get(i)
    final ArrayList<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
    final ArrayList<IntentFilter> filters = new ArrayList<IntentFilter>();

    LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
        this.handler = new Handler(appContext.getMainLooper());
    }

    /** One manager per application. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // Unlike the library, which makes its single manager once and keeps it, this stub makes a
        // new one whenever a different application context asks, dropping every registered
        // receiver.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            receivers.add(receiver);
            filters.add(filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            for (int i = receivers.size() - 1; i >= 0; i--) {
                if (receivers.get(i) == receiver) {
                    receivers.remove(i);
                    filters.remove(i);
                }
            }
        }
    }

    /** Returns whether any receiver matched. */
    public boolean sendBroadcast(Intent intent) {
        ArrayList<BroadcastReceiver> targets = new ArrayList<BroadcastReceiver>();
        synchronized (receivers) {
            for (int i = 0; i < receivers.size(); i++) {
                if (filters.get(i).match(appContext.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0
                        && !targets.contains(receivers.get(i))) {
                    targets.add(receivers.get(i));
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        handler.post(new Delivery(this, intent, targets));
        return true;
    }

    static final class Delivery implements Runnable {

        final LocalBroadcastManager manager;
        final Intent intent;
        final ArrayList<BroadcastReceiver> targets;

        Delivery(LocalBroadcastManager manager, Intent intent, ArrayList<BroadcastReceiver> targets) {
            this.manager = manager;
            this.intent = intent;
            this.targets = targets;
        }

        @Override
        public void run() {
            for (BroadcastReceiver receiver : targets) {
                boolean registered;
                synchronized (manager.receivers) {
                    registered = manager.receivers.contains(receiver);
                }
                if (registered) {
                    receiver.onReceive(manager.appContext, intent);
                }
            }
        }
    }
}
