/*
 * Deferred step that calls the reader's loadDelayedContent only when EntranceAC.isVip is false at
 * the moment it runs.
 */
package com.brabevik.ireader;

import com.brabevik.imanga.EntranceAC;

class DelayedInitRunnable implements Runnable {
    final MangaReader reader;
    
    DelayedInitRunnable(MangaReader reader) {
        this.reader = reader;
    }
    
    @Override
    public void run() {
        if (!EntranceAC.isVip) {
            this.reader.loadDelayedContent();
        }
    }
}
