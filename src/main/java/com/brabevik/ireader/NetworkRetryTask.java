/*
 * Reloads the reader when the network is available; otherwise a run does nothing.
 */
package com.brabevik.ireader;

import com.brabevik.util.NetworkUtil;

class NetworkRetryTask implements Runnable {
    final MangaReader reader;

    NetworkRetryTask(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (NetworkUtil.isNetworkAvailable(reader.getApplicationContext())) reader.reload();
    }
}
