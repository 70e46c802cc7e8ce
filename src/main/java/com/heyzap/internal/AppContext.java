package com.heyzap.internal;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The one holder of the SDK's context (as the publisher gave it) and of the activity ads are
 * shown in; that activity is held weakly so a finished one can go.
 */
public class AppContext implements ActivityProvider {
    /**
     * Held strongly, unlike the activity.
     */
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<Activity>(null);

    /**
     * An activity passed here is also the current activity.
     */
    public void setContext(Context context) {
        this.context = context;
        // A non-activity context leaves the current activity unchanged.
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * The application's context, for what outlives any activity.
     */
    public Context getApp() {
        return context.getApplicationContext();
    }

    /**
     * A null activity leaves the current one in place.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            this.activity = new WeakReference<Activity>(activity);
        }
    }

    @Override
    public Activity getActivity() {
        return activity.get();
    }
}
