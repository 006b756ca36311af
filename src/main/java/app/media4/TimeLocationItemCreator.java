/*
 * Android's Parcelable machinery calls this through TimeLocationItem.CREATOR to rebuild items with
 * TimeLocationItem's Parcel constructor, or to allocate arrays whose slots start null.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeLocationItemCreator implements Parcelable.Creator<TimeLocationItem> {
    @Override
    public final TimeLocationItem createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new TimeLocationItem(parcel);
    }

    @Override
    public final TimeLocationItem[] newArray(int i10) {
        return new TimeLocationItem[i10];
    }
}
