package com.heyzap.internal;

import android.app.Activity;
import android.content.Context;

/**
 * Gives the current activity and the context ads run in.
 */
public interface ActivityProvider {
    /**
     * In AppContext this is null once the activity is collected or none was set.
     */
    Activity getActivity();

    Context getContext();
}
