/*
 * A Parcelable.Creator that rebuilds SearchResult objects through SearchResult's Parcel
 * constructor and creates SearchResult arrays of the requested size.
 */
package app.media4;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "source");
        return new SearchResult(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SearchResult[i];
    }
}
