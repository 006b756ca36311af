/*
 * Groups media under a title and type with a cover MediaItem, total, image and video counts, and a
 * file size, and crosses a Parcel through TimeLocationItemCreator. The Parcel carries every field
 * except mediaList, so a rebuilt item always starts with a fresh empty list. The cover travels
 * after a presence flag, so a null cover survives the trip. Equality and hashing span all fields,
 * mutable ones included.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TimeLocationItem implements Parcelable {
    public static final TimeLocationItemCreator CREATOR = new TimeLocationItemCreator();
    public String title;
    /**
     * Counts and fileSize start at 0 through their initializers; no constructor argument sets
     * them.
     */
    public int count = 0;
    public int imageCount = 0;
    public int videoCount = 0;
    public int type;
    public MediaItem cover;
    public final List mediaList;
    public long fileSize = 0L;

    // Set bits of i11 replace the matching arguments with their defaults.
    public TimeLocationItem(String str, int i10, MediaItem mediaItem, int i11) {
        ArrayList list = null;
        if ((i11 & 1) != 0) {
            str = null;
        }
        // Bit 1 nulls title, bit 16 zeroes type and bit 32 nulls cover; bits 2, 4 and 8 have no
        // argument here.
        if ((i11 & 16) != 0) {
            i10 = 0;
        }
        if ((i11 & 32) != 0) {
            mediaItem = null;
        }
        // Without bit 64 the list stays null and the check throws, so callers must set bit 64. For
        // example, mask 64 alone keeps str, i10 and mediaItem and adds a new empty list.
        if ((i11 & 64) != 0) {
            list = new ArrayList();
        }
        Intrinsics.checkNotNullParameter(list, "mediaList");
        this.title = str;
        this.type = i10;
        this.cover = mediaItem;
        this.mediaList = list;
    }

    public TimeLocationItem(Parcel parcel) {
        // 255 sets bits 0 through 7, so every default applies and the reads below fill in all
        // fields except mediaList.
        this(null, 0, null, 255);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.title = parcel.readString();
        this.count = parcel.readInt();
        this.imageCount = parcel.readInt();
        this.videoCount = parcel.readInt();
        this.type = parcel.readInt();
        // 1 means a cover follows; any other flag leaves cover null from the defaults.
        if (parcel.readInt() == 1) {
            // MediaItem's class loader lets the Parcel instantiate the stored MediaItem.
            this.cover = (MediaItem) parcel.readParcelable(MediaItem.class.getClassLoader());
        }
        this.fileSize = parcel.readLong();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeLocationItem)) {
            return false;
        }
        TimeLocationItem timeLocationItem = (TimeLocationItem) obj;
        return Intrinsics.areEqual(this.title, timeLocationItem.title) && this.count == timeLocationItem.count && this.imageCount == timeLocationItem.imageCount && this.videoCount == timeLocationItem.videoCount && this.type == timeLocationItem.type && Intrinsics.areEqual(this.cover, timeLocationItem.cover) && Intrinsics.areEqual(this.mediaList, timeLocationItem.mediaList) && this.fileSize == timeLocationItem.fileSize;
    }

    public final int hashCode() {
        String str = this.title;
        int hashCode = (((((((((str == null ? 0 : str.hashCode()) * 31) + this.count) * 31) + this.imageCount) * 31) + this.videoCount) * 31) + this.type) * 31;
        MediaItem mediaItem = this.cover;
        int hashCode2 = (hashCode + (mediaItem != null ? mediaItem.hashCode() : 0)) * 31;
        int hashCode3 = (this.mediaList.hashCode() + hashCode2) * 31;
        return hashCode3 + ((int) (this.fileSize ^ (this.fileSize >>> 32)));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        String str = this.title;
        int i10 = this.count;
        int i11 = this.imageCount;
        int i12 = this.videoCount;
        int i13 = this.type;
        MediaItem mediaItem = this.cover;
        long j4 = this.fileSize;
        StringBuilder v3 = new StringBuilder("TimeLocationItem(title=");
        v3.append(str);
        v3.append(", count=");
        v3.append(i10);
        v3.append(", imageCount=");
        v3.append(i11);
        v3.append(", videoCount=");
        v3.append(i12);
        v3.append(", type=");
        v3.append(i13);
        v3.append(", cover=");
        v3.append(mediaItem);
        v3.append(", mediaList=");
        v3.append(this.mediaList);
        v3.append(", fileSize=");
        v3.append(j4);
        v3.append(")");
        return v3.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i10) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.title);
        parcel.writeInt(this.count);
        parcel.writeInt(this.imageCount);
        parcel.writeInt(this.videoCount);
        parcel.writeInt(this.type);
        MediaItem mediaItem = this.cover;
        // The presence flag goes before the cover: a null cover writes 0 and nothing else, so the
        // reader skips readParcelable and keeps cover null.
        parcel.writeInt(mediaItem != null ? 1 : 0);
        if (mediaItem != null) {
            parcel.writeParcelable(mediaItem, i10);
        }
        // fileSize comes last here and in the Parcel constructor; the two must keep the same
        // order.
        parcel.writeLong(this.fileSize);
    }
}
