/*
 * Shows the short out-of-space download toast; PageResponseHandler posts it to the main looper
 * when a page write fails with little storage left.
 */
package com.brabevik.library;

import android.widget.Toast;

import com.brabevik.imanga.R;
import com.brabevik.imanga.SharedApplication;

class ShowToastTask implements Runnable {
    final PageResponseHandler handler;

    ShowToastTask(PageResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    @Override
    public void run() {
        Toast.makeText(SharedApplication.appContext, R.string.msg_download_nospace, Toast.LENGTH_SHORT).show();
    }
}
