/*
 * Calls the reader's delayedRefresh with true when run, so a refresh can be posted to run later.
 */
package com.brabevik.ireader;

class ReaderDelayedRunnable implements Runnable {
    final MangaReader reader;
    ReaderDelayedRunnable(MangaReader reader){
        this.reader=reader;
    }
    @Override
    public void run() {
        reader.delayedRefresh(true);
    }
}
