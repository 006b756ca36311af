/*
 * Android's Parcelable machinery calls this through CoverItem.CREATOR to rebuild items with
 * CoverItem's Parcel constructor, or to allocate arrays whose slots start null.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CoverItemCreator implements Parcelable.Creator<CoverItem> {
    @Override
    public final CoverItem createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new CoverItem(parcel);
    }

    @Override
    public final CoverItem[] newArray(int i10) {
        return new CoverItem[i10];
    }
}
