/*
 * Wraps a MediaItem as an album cover entry, copying its dates, signature and file naming fields,
 * and adds a cover type, an index, and selected and hidden flags. These travel through a Parcel
 * after the superclass's own fields, and CoverItemCreator rebuilds the item from that Parcel.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;

public final class CoverItem extends AbstractAlbumItem {
    public static final CoverItemCreator CREATOR = new CoverItemCreator();
    public int coverType;
    public int index;
    public boolean selected;
    public boolean hidden;

    public CoverItem(MediaItem mediaItem) {
        super(mediaItem);
        Intrinsics.checkNotNullParameter(mediaItem, "cover");
        // Every construction path starts coverType at 2; only the Parcel constructor replaces it,
        // with the value written earlier.
        this.coverType = 2;
        this.dateTaken = mediaItem.dateTaken;
        this.dateAdded = mediaItem.dateAdded;
        this.dateModified = mediaItem.dateModified;
        this.signature = mediaItem.signature;
        this.folderName = mediaItem.folderName;
        this.fileName = mediaItem.fileName;
        this.extension = mediaItem.extension;
    }

    public CoverItem(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.coverType = 2;
        // Reads must follow writeToParcel's order exactly: superclass part, then coverType, index,
        // selected and hidden.
        this.coverType = parcel.readInt();
        this.index = parcel.readInt();
        // Booleans travel as ints; only 1 reads back as true.
        this.selected = parcel.readInt() == 1;
        this.hidden = parcel.readInt() == 1;
    }

    public CoverItem(CoverItem other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        // This constructor copies none of index, selected or hidden from other, so clone() passes
        // only the superclass part and coverType 2.
        this.coverType = 2;
    }

    @Override
    public final Object clone() {
        return new CoverItem(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i10);
        parcel.writeInt(this.coverType);
        parcel.writeInt(this.index);
        parcel.writeInt(this.selected ? 1 : 0);
        parcel.writeInt(this.hidden ? 1 : 0);
    }
}
