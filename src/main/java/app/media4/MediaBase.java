/*
 * Holds the three timestamps shared by media records and four string fields used to group them,
 * and orders records by a date built from dateTaken. Subclasses refine compareWith, and compareTo
 * forwards to it.
 */
package app.media4;

import android.text.TextUtils;

import java.sql.Date;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaBase implements Comparable {
    public long dateTaken;
    public long dateAdded;
    public long dateModified;
    public String signature;
    public String folderName;
    public String fileName;
    public String extension;
    public Date mDate;

    /**
     * An index of 0 gives signature, 1 gives extension and any other value gives fileName.
     */
    public final String getPart(int i) {
        if (i != 0) {
            return i != 1 ? this.fileName : this.extension;
        }
        return this.signature;
    }

    /**
     * Two records share a group only when all four strings match; TextUtils.equals treats two
     * nulls as equal.
     */
    public final boolean hasSameGroup(MediaItem mediaItem) {
        return TextUtils.equals(mediaItem.fileName, this.fileName) && TextUtils.equals(mediaItem.folderName, this.folderName) && TextUtils.equals(mediaItem.extension, this.extension) && TextUtils.equals(mediaItem.signature, this.signature);
    }

    public int compareWith(MediaBase mediaBase) {
        Intrinsics.checkNotNullParameter(mediaBase, "other");
        java.util.Date date = getDate();
        if (date == null) {
            return -1;
        }
        return date.compareTo(mediaBase.getDate());
    }

    /**
     * The date is built from dateTaken once and then cached, so a change to dateTaken after the
     * first call is not reflected here.
     */
    public final Date getDate() {
        if (this.mDate == null) {
            this.mDate = new Date(this.dateTaken);
        }
        return this.mDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaBase)) {
            return false;
        }
        MediaBase mediaBase = (MediaBase) obj;
        return this.dateTaken == mediaBase.dateTaken && this.dateAdded == mediaBase.dateAdded && this.dateModified == mediaBase.dateModified && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareWith((MediaBase) obj);
    }
}
