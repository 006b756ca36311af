/*
 * Lets the platform rebuild AlbumItems, and arrays of them, when unparcelling.
 */
package app.media4;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds each AlbumItem through its Parcel constructor.
 */
public final class AlbumItemCreator implements Parcelable.Creator<AlbumItem> {
    @Override
    public AlbumItem createFromParcel(Parcel parcel) {
        // A null parcel throws NullPointerException here rather than inside AlbumItem.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new AlbumItem(parcel);
    }

    @Override
    public AlbumItem[] newArray(int size) {
        return new AlbumItem[size];
    }
}
