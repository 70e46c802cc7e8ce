// Stand-in for support-v4 android.support.v4.view.PagerAdapter (ProGuard name android.support.v4.view.ae, with its
// members under their ProGuard names): the pages of a pager, and the observers told when they change.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ae {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    final DataSetObservable observable = new DataSetObservable();

    /** getCount */
    public abstract int a();

    /** startUpdate */
    public void a(ViewGroup container) {
    }

    /** instantiateItem */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** setPrimaryItem */
    public void b(ViewGroup container, int position, Object object) {
    }

    /** finishUpdate */
    public void b(ViewGroup container) {
    }

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** saveState */
    public Parcelable b() {
        return null;
    }

    /** restoreState */
    public void a(Parcelable state, ClassLoader loader) {
    }

    /** getItemPosition: every page is made again after a change */
    public int a(Object object) {
        return POSITION_NONE;
    }

    /** getPageWidth: the share of the pager's width that a page takes */
    public float b(int position) {
        return 1f;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
