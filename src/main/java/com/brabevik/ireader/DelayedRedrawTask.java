package com.brabevik.ireader;

/**
 * Shows a page too tall for one bitmap from its file, in the tiled view.
 */
class DelayedRedrawTask implements Runnable {
    /**
     * The view to draw into, and the page file the tiles are read from.
     */
    final ManhuaGestureImageRL page;
    final String path;

    DelayedRedrawTask(ManhuaGestureImageRL page, String path) {
        this.page = page;
        this.path = path;
    }

    @Override
    public void run() {
        page.showTiledImage(path);
    }
}
