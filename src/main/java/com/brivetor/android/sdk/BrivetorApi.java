package com.brivetor.android.sdk;

import android.os.AsyncTask;

import com.brivetor.android.sdk.api.BrivetorRequest;
import com.brivetor.android.sdk.api.ResponseCallback;
import com.brivetor.android.sdk.net.RequestTask;

/**
 * The SDK's API: send(request, callback) sends a request to the payment server and answers through the
 * callback on the main thread.
 */
public class BrivetorApi {

    /**
     * THREAD_POOL_EXECUTOR lets several requests run at once. A plain execute() would queue them
     * one after another on a single background thread.
     */
    public static void send(BrivetorRequest request, ResponseCallback callback) {
        // The task calls back on the main thread, so send must be called from a thread that can
        // run AsyncTask.
        new RequestTask(request, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
