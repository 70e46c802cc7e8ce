/*
 * Runnable that sends one event for an AdRequest. When run, it reads the request's event name and
 * builds its parameters, then hands both to AdEventReporter together with the tracker given at
 * construction.
 */
package com.heyzap.house.request;

import android.content.Context;

import com.heyzap.common.network.AdEventReporter;
import com.heyzap.house.abstr.AdTracker;

import java.util.Map;

class ReportRunnable implements Runnable {
    final AdRequest request;
    final Context context;
    final AdTracker listener;

    ReportRunnable(AdRequest request, Context context, AdTracker listener) {
        this.request = request;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        String eventName = request.getEventName();
        // Parameters are built when the task runs, not when it is created, so they reflect the
        // request's state at send time.
        Map params = request.buildParams(context);
        AdEventReporter.send(context, eventName, params, listener);
    }
}
