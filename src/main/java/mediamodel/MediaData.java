/*
 * Holds a page's image and video counts together with two lists, result and mediaList;
 * MediaViewModel.countMediaTypes fills the counts in place. Equality and hashing cover all four
 * fields.
 */
package mediamodel;

import com.google.android.material.datepicker.f_2;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaData {
    public int imageCount;
    public int videoCount;

    public List result;
    public final List mediaList;

    /**
     * Passes flag 8, so mediaList is always a new empty list and only item is used.
     */
    public MediaData(List item) {
        this(item, null, 8);
    }

    /**
     * Flag 0 keeps both lists as given, so a null for either makes the checks in the
     * three-argument constructor throw.
     */
    public MediaData(List item, List mediaList) {
        this(item, mediaList, 0);
    }

    /**
     * Bit 4 of count swaps item for a new empty list and bit 8 does the same for mediaList, before
     * the null checks run; count 12 ignores both arguments.
     */
    public MediaData(List item, List mediaList, int count) {
        if ((count & 4) != 0) {
            item = new ArrayList();
        }

        if ((count & 8) != 0) {
            mediaList = new ArrayList();
        }

        Intrinsics.checkNotNullParameter(item, "result");
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        this.imageCount = 0;
        this.videoCount = 0;
        this.result = item;
        this.mediaList = mediaList;
    }

    /** The split result rows (ListSplitter) of a loaded page, set by the page jobs. */
    public void setResult(List result) {
        this.result = result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaData)) {
            return false;
        } else {
            MediaData data = (MediaData)other;
            if (this.imageCount != data.imageCount) {
                return false;
            } else if (this.videoCount != data.videoCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.result, data.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mediaList, data.mediaList)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the same four fields equals compares, with factor 31: imageCount 2 and videoCount 1
     * give 63 before the lists are mixed in. Because the counts and result can change, an instance
     * used as a map key must not be modified afterwards.
     */
    public int hashCode() {
        int hash = this.imageCount * 31 + this.videoCount;
        hash = hash * 31 + this.result.hashCode();
        hash = hash * 31 + this.mediaList.hashCode();
        return hash;
    }

    public String toString() {
        int imageCount = this.imageCount;
        int videoCount = this.videoCount;
        List result = this.result;
        return f_2.o("MediaData(imageCount=", imageCount, ", videoCount=", videoCount, ", result=").append(result)
                .append(", mediaList=").append(this.mediaList).append(")").toString();
    }
}
