// Stand-in for support-v4 android.support.v4.os.ParcelableCompatCreatorCallbacks (ProGuard name
// android.support.v4.a.c): makes a Parcelable from a parcel with a class loader.
package android.support.v4.a;

import android.os.Parcel;

public interface c {
    /** createFromParcel */
    Object a(Parcel in, ClassLoader loader);

    /** newArray */
    Object[] a(int size);
}
