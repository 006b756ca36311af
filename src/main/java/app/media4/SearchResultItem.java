/*
 * Groups a search text, an optional title and a type with a media list, plus counters for total,
 * image and video items that callers fill in through setters after construction. Equality and
 * hashing cover every field, the mutable counters included, so an item's hash changes when a count
 * is set.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultItem {
    public final String mTitle;
    public final String mSearchText;
    public final List mMediaList;
    public final int mType;
    public int mCount = 0;
    public int mImageCount = 0;
    public int mVideoCount = 0;

    // Set bits of i11 replace the matching arguments with their defaults.
    public SearchResultItem(String str, String str2, int i10, int i11) {
        // Bit 1 makes mSearchText empty; without it, a null str makes the check below throw.
        if ((i11 & 1) != 0) {
            str = "";
        }
        // Bit 2 leaves mTitle null, which equals and hashCode both allow.
        if ((i11 & 2) != 0) {
            str2 = null;
        }
        // Without bit 32 the list is null and the check throws, so callers must set bit 32.
        ArrayList list = (i11 & 32) != 0 ? new ArrayList() : null;
        Intrinsics.checkNotNullParameter(str, "mSearchText");
        Intrinsics.checkNotNullParameter(list, "mMediaList");
        this.mSearchText = str;
        this.mTitle = str2;
        this.mMediaList = list;
        // Bit 64 forces type 0. For example, mask 35 (bits 1, 2 and 32) keeps i10, giving an empty
        // search text, a null title, an empty list and type i10.
        this.mType = (i11 & 64) != 0 ? 0 : i10;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultItem)) {
            return false;
        }
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        return Intrinsics.areEqual(this.mSearchText, searchResultItem.mSearchText) && Intrinsics.areEqual(this.mTitle, searchResultItem.mTitle) && this.mCount == searchResultItem.mCount && this.mImageCount == searchResultItem.mImageCount && this.mVideoCount == searchResultItem.mVideoCount && Intrinsics.areEqual(this.mMediaList, searchResultItem.mMediaList) && this.mType == searchResultItem.mType;
    }

    public int hashCode() {
        // mSearchText is hashed directly because the constructor rejects null. The counters enter
        // the hash, so changing them while the item sits in a hash-based collection loses it
        // there.
        int hashCode = this.mSearchText.hashCode() * 31;
        String str = this.mTitle;
        int hashCode2 = ((((hashCode + (str == null ? 0 : str.hashCode())) * 31 + this.mCount) * 31 + this.mImageCount) * 31 + this.mVideoCount) * 31;
        return (this.mMediaList.hashCode() + hashCode2) * 31 + this.mType;
    }

    public String toString() {
        int i10 = this.mCount;
        int i11 = this.mImageCount;
        int i12 = this.mVideoCount;
        StringBuilder sb2 = new StringBuilder("SearchResultItem(mSearchText=");
        sb2.append(this.mSearchText);
        sb2.append(", mTitle=");
        sb2.append(this.mTitle);
        sb2.append(", mCount=");
        sb2.append(i10);
        sb2.append(", mImageCount=");
        sb2.append(i11);
        sb2.append(", mVideoCount=");
        sb2.append(i12);
        sb2.append(", mMediaList=");
        sb2.append(this.mMediaList);
        sb2.append(", mType=");
        return u3.m_2.e(sb2, this.mType, ")");
    }

    // Accessors, so Kotlin reads the item as properties (title, type, count, imageCount,
    // videoCount, mediaList), as SearchResultResolver does.
    public final String getTitle() {
        return this.mTitle;
    }

    public final int getType() {
        return this.mType;
    }

    public final List getMediaList() {
        return this.mMediaList;
    }

    public final int getCount() {
        return this.mCount;
    }

    /**
     * Only the three counters have setters; the text, title, list reference and type are fixed
     * after construction.
     */
    public final void setCount(int count) {
        this.mCount = count;
    }

    public final int getImageCount() {
        return this.mImageCount;
    }

    public final void setImageCount(int imageCount) {
        this.mImageCount = imageCount;
    }

    public final int getVideoCount() {
        return this.mVideoCount;
    }

    public final void setVideoCount(int videoCount) {
        this.mVideoCount = videoCount;
    }
}
