/*
 * Rebuilds VerticalPager.SavedState from a parcel with the given class loader, and supplies typed
 * SavedState arrays for the array factory.
 */
package com.brabevik.ireader;

import android.os.Parcel;

/**
 * Creator for VerticalPager.SavedState. The interface methods delegate to the typed helpers.
 */
final class VerticalSavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {
	    @Override
	    public Object createFromParcel(Parcel in, ClassLoader loader) {
	        return createState(in, loader);
	    }

	    public VerticalPager.SavedState createState(Parcel in, ClassLoader loader) {
	        return new VerticalPager.SavedState(in, loader);
	    }
	    @Override
		public Object[] a(int size) {
			return newArray(size);
		}
	    public VerticalPager.SavedState[] newArray(int size) {
	        return new VerticalPager.SavedState[size];
	    }
	}
