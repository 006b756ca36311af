/*
 * Describes one entry of type itemType with a data list, an optional title, a second list in
 * multipleData and a dateTaken value, alongside a shared comparator and a pool of up to six
 * instances. The short and masked constructors fill in empty lists, a null title and 0 for what
 * they omit, then reach the full constructor, which refuses null lists. Equality and hashing use
 * all five fields.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Pools;

import app.common.MediaComparator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class TimeItem {
    public static final MediaComparator DEFAULT_SPEC = new MediaComparator(10);
    /**
     * The androidx SynchronizedPool keeps at most 6 released instances and synchronizes acquire
     * and release, so threads can share it.
     */
    public static final Pools.SynchronizedPool POOL = new Pools.SynchronizedPool(6);
    public int itemType;
    public final List data;
    public final String title;
    /**
     * Unlike data, this list reference may be replaced after construction; doing so changes equals
     * and hashCode.
     */
    public List multipleData;
    public final long dateTaken;

    // Set bits of i11 replace the matching arguments with their defaults.
    public TimeItem(int i10, ArrayList arrayList, ArrayList arrayList2, long j4, int i11) {
        // Bit 2 empties data, bit 8 empties multipleData and bit 16 zeroes dateTaken; the title is
        // always null. Without bit 2, a null arrayList reaches the full constructor and its check
        // throws.
        this(i10, (i11 & 2) != 0 ? CollectionsKt.emptyList() : arrayList, null, (i11 & 8) != 0 ? CollectionsKt.emptyList() : arrayList2, (i11 & 16) != 0 ? 0L : j4);
    }

    public TimeItem(int i10, List list, String str, List list2, long j4) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(list2, "multipleData");
        this.itemType = i10;
        this.data = list;
        this.title = str;
        this.multipleData = list2;
        this.dateTaken = j4;
    }

    /**
     * The Kotlin loaders' short forms (FeaturedMediaLoader): data alone, or data and multipleData,
     * with no title and dateTaken 0. A null list stands for an empty one, as the defaults do.
     */
    public TimeItem(int i10, List list) {
        this(i10, list, null);
    }

    public TimeItem(int i10, List list, List list2) {
        this(i10, list != null ? list : CollectionsKt.emptyList(), null, list2 != null ? list2 : CollectionsKt.emptyList(), 0L);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeItem)) {
            return false;
        }
        TimeItem timeItem = (TimeItem) obj;
        return this.itemType == timeItem.itemType && Intrinsics.areEqual(this.data, timeItem.data) && Intrinsics.areEqual(this.title, timeItem.title) && Intrinsics.areEqual(this.multipleData, timeItem.multipleData) && this.dateTaken == timeItem.dateTaken;
    }

    public final int hashCode() {
        int hashCode = (this.data.hashCode() + (this.itemType * 31)) * 31;
        String str = this.title;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        int hashCode3 = (this.multipleData.hashCode() + hashCode2) * 31;
        // dateTaken folds into an int by xor of its high and low 32 bits, as Long.hashCode does.
        return hashCode3 + ((int) (this.dateTaken ^ (this.dateTaken >>> 32)));
    }

    public final String toString() {
        int i10 = this.itemType;
        List list = this.data;
        String str = this.title;
        List list2 = this.multipleData;
        long j4 = this.dateTaken;
        StringBuilder sb2 = new StringBuilder("TimeItem(itemType=");
        sb2.append(i10);
        sb2.append(", data=");
        sb2.append(list);
        sb2.append(", title=");
        sb2.append(str);
        sb2.append(", multipleData=");
        sb2.append(list2);
        sb2.append(", dateTaken=");
        sb2.append(j4);
        sb2.append(")");
        return sb2.toString();
    }
}
