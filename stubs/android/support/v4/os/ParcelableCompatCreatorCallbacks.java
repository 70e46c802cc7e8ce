// Stand-in for support-v4 android.support.v4.os.ParcelableCompatCreatorCallbacks: makes a Parcelable from a parcel
// with a class loader.
package android.support.v4.os;

import android.os.Parcel;

public interface ParcelableCompatCreatorCallbacks {
    Object createFromParcel(Parcel in, ClassLoader loader);

    /** newArray */
    Object[] a(int size);
}
