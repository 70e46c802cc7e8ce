package com.brabevik.imanga;

/**
 * Attaches the wrapped adapter after a delay and then offers the showcase.
 */
class FavoriteAdapterRestoreTask implements Runnable {

    final FavoriteFragment fragment;

    FavoriteAdapterRestoreTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing is left to restore once o() has torn the view down within the delay.
        if (fragment.recyclerView == null) {
            return;
        }
        fragment.recyclerView.setAdapter(fragment.wrappedAdapter);
        // The swipe manager is attached after the adapter is set, as in the direct path.
        fragment.swipeManager.attachRecyclerView(fragment.recyclerView);
        fragment.showShowcaseIfNeeded();
    }
}
