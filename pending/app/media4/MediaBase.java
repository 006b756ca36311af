package app.media4;

import android.text.TextUtils;

import java.sql.Date;

import app.runtime.Intrinsics;

public abstract class MediaBase implements Comparable {
    public long mDateTaken;
    public long mDateAdded;
    public long mDateModified;
    public String mPrimaryLabel;
    public String mSecondaryLabel;
    public String mFileName;
    public String mExtension;
    public Date mDate;

    /**
     * 0 selects the primary label, 1 the extension, and any other value the file name.
     */
    public final String getGroupLabel(int i) {
        if (i != 0) {
            return i != 1 ? this.mFileName : this.mExtension;
        }
        return this.mPrimaryLabel;
    }

    public final boolean hasSameGroup(MediaItem mediaItem) {
        return TextUtils.equals(mediaItem.mFileName, this.mFileName) && TextUtils.equals(mediaItem.mSecondaryLabel, this.mSecondaryLabel) && TextUtils.equals(mediaItem.mExtension, this.mExtension) && TextUtils.equals(mediaItem.mPrimaryLabel, this.mPrimaryLabel);
    }

    public int compareWith(MediaBase mediaBase) {
        Intrinsics.checkNotNullParameter(mediaBase, "other");
        java.util.Date date = getDate();
        if (date == null) {
            return -1;
        }
        return date.compareTo(mediaBase.getDate());
    }

    public final Date getDate() {
        if (this.mDate == null) {
            // Built once from mDateTaken and then kept, so later changes to mDateTaken don't
            // affect ordering.
            this.mDate = new Date(this.mDateTaken);
        }
        return this.mDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaBase)) {
            return false;
        }
        MediaBase mediaBase = (MediaBase) obj;
        // Ends in Object.equals, so only the same instance compares equal.
        return this.mDateTaken == mediaBase.mDateTaken && this.mDateAdded == mediaBase.mDateAdded && this.mDateModified == mediaBase.mDateModified && super.equals(obj);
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
