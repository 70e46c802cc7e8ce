/*
 * Parcelable creator callbacks for ViewPager.SavedState. createFromParcel builds the state from
 * the parcel with the given class loader, and a(size) returns a new SavedState array of that
 * length through newArray.
 */
package com.brabevik.ireader;

import android.os.Parcel;

final class ViewPagerSavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {
	    @Override
	    public Object createFromParcel(Parcel in, ClassLoader loader) {
	        return createState(in, loader);
	    }

	    public ViewPager.SavedState createState(Parcel in, ClassLoader loader) {
	        return new ViewPager.SavedState(in, loader);
	    }
	    @Override
		public Object[] a(int size) {
			return newArray(size);
		}
	    public ViewPager.SavedState[] newArray(int size) {
	        return new ViewPager.SavedState[size];
	    }
	}
