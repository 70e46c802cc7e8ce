/*
 * Clears the reader's scroll offset and touch tracking, setting both touch start coordinates to
 * zero, then resets the rest of the reader state.
 */
package com.brabevik.ireader;

class ReaderResetTask implements Runnable {
    final MangaReader reader;

    ReaderResetTask(MangaReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        reader.scrollOffset = 0;
        reader.touchStartY = reader.scrollOffset;
        reader.touchStartX = reader.scrollOffset;
        reader.touchMoved = false;
        reader.resetReaderState();
    }
}
