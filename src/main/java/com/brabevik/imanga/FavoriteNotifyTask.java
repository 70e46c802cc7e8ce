/*
 * Delayed redraw posted from onResume. It does nothing if onDestroy has already set the adapter to
 * null.
 */
package com.brabevik.imanga;

class FavoriteNotifyTask implements Runnable {

    final FavoriteFragment fragment;

    FavoriteNotifyTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }
}
