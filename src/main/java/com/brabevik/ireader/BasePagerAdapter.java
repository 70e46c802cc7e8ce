package com.brabevik.ireader;

/**
 * The reader's pager adapters: the support PagerAdapter under its ProGuard names (a() count, a(ViewGroup, int)
 * instantiate, a(ViewGroup, int, Object) destroy, b(ViewGroup, int, Object) set primary, a(View, Object) view of
 * object).
 */
public abstract class BasePagerAdapter extends android.support.v4.view.ae {
}
