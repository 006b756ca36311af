/*
 * Base for album entries: keeps an optional cover item alongside the inherited date fields, and
 * reads and writes them in a fixed parcel layout that subclasses extend by calling super first.
 */
package app.media4;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractAlbumItem extends MediaBase implements Parcelable, Cloneable {

    public MediaItem cover;

    public AbstractAlbumItem() {
        super();
    }

    public AbstractAlbumItem(MediaItem cover) {
        super();
        this.cover = cover;
    }

    /**
     * Layout read here: an int flag then dateTaken, an int flag then dateAdded, a bare
     * dateModified, then an int flag and the cover; a flag of zero or less skips its value.
     */
    public AbstractAlbumItem(Parcel in) {
        super();
        int count = in.readInt();
        if (count > 0) {
            dateTaken = in.readLong();
        }
        count = in.readInt();
        if (count > 0) {
            dateAdded = in.readLong();
        }
        dateModified = in.readLong();
        count = in.readInt();
        if (count > 0) {
            cover = in.readParcelable(MediaItem.class.getClassLoader());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeInt(1);
        dest.writeLong(dateTaken);
        dest.writeInt(1);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeInt(cover != null ? 1 : 0);
        if (cover != null) {
            dest.writeParcelable(cover, flags);
        }
    }

    public AbstractAlbumItem(AbstractAlbumItem src) {
        super();
        dateTaken = src.dateTaken;
        dateAdded = src.dateAdded;
        dateModified = src.dateModified;

        // The cover reference is shared with src, not duplicated.
        this.cover = src.cover;
    }
}
