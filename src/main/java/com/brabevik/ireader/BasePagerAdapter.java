package com.brabevik.ireader;

/**
 * The reader's pager adapters: the support PagerAdapter.
 */
public abstract class BasePagerAdapter extends android.support.v4.view.PagerAdapter {
}
