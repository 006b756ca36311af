/*
 * Holds one search hit: year and month strings, a count, a list, and strings for address, admin,
 * locality, thoroughfare, country name, title, search text and label. It sorts by count, highest
 * first, compares and hashes on all twelve fields, and crosses a Parcel through the CREATOR field.
 * The Parcel carries every field except mList, so a rebuilt result comes back with a fresh empty
 * list. The Parcel constructor reuses the masked constructor with every mask bit set.
 */
package app.media4;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SearchResult implements Comparable<SearchResult>, Parcelable {
    public static final ItemCreator CREATOR = new ItemCreator();
    public String mYear;
    public String mMonth;
    /**
     * The field initializer runs before any constructor body, so every result starts at 0 until
     * the Parcel constructor or a caller sets it.
     */
    public int mCount = 0;
    /**
     * Final and non-null by construction; hashCode relies on that and calls its hashCode without a
     * null check.
     */
    public final List mList;
    public String mAddress;
    public String mAdmin;
    public String mLocality;
    public String mThoroughfare;
    public String mCountryName;
    public String mTitle;
    public String mSearchText;
    public String mLabel;

    public SearchResult(Parcel parcel) {
        // 4095 sets bits 0 through 11, so mList becomes a fresh ArrayList and locality and title
        // start null before the reads below overwrite them.
        this(null, null, 4095);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads must follow writeToParcel's order exactly; mList is not in the stream and stays
        // empty.
        mYear = parcel.readString();
        mMonth = parcel.readString();
        mCount = parcel.readInt();
        mAddress = parcel.readString();
        mAdmin = parcel.readString();
        mLocality = parcel.readString();
        mThoroughfare = parcel.readString();
        mCountryName = parcel.readString();
        mTitle = parcel.readString();
        mSearchText = parcel.readString();
        mLabel = parcel.readString();
    }

    // Set bits of i10 replace the matching arguments with their defaults.
    public SearchResult(String str, String str2, int i10) {
        // Without bit 8 the list is null and the check below throws, so every caller must set bit
        // 8; no argument supplies a list.
        ArrayList list = (i10 & 8) != 0 ? new ArrayList() : null;
        Intrinsics.checkNotNullParameter(list, "mList");
        mYear = null;
        mMonth = null;
        mList = list;
        mAddress = null;
        mAdmin = null;
        // Bit 64 drops str and bit 512 drops str2. For example, mask 8 keeps both, giving locality
        // str and title str2, while 4095 leaves both null. All other strings always start null.
        mLocality = (i10 & 64) != 0 ? null : str;
        mThoroughfare = null;
        mCountryName = null;
        mTitle = (i10 & 512) != 0 ? null : str2;
        mSearchText = null;
        mLabel = null;
    }

    @Override
    public int compareTo(SearchResult searchResult) {
        Intrinsics.checkNotNullParameter(searchResult, "other");
        // The arguments are swapped so larger counts sort first: this 5 against other 3 gives
        // compare(3, 5) = -1. Only mCount is compared, so unequal results with the same count
        // compare as 0.
        return Intrinsics.compare(searchResult.mCount, this.mCount);
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult searchResult = (SearchResult) obj;
        // Lists are compared with equals, so two results match only if their lists hold equal
        // elements in the same order and the other eleven fields also match.
        return Intrinsics.areEqual(this.mYear, searchResult.mYear) && Intrinsics.areEqual(this.mMonth, searchResult.mMonth) && this.mCount == searchResult.mCount && Intrinsics.areEqual(this.mList, searchResult.mList) && Intrinsics.areEqual(this.mAddress, searchResult.mAddress) && Intrinsics.areEqual(this.mAdmin, searchResult.mAdmin) && Intrinsics.areEqual(this.mLocality, searchResult.mLocality) && Intrinsics.areEqual(this.mThoroughfare, searchResult.mThoroughfare) && Intrinsics.areEqual(this.mCountryName, searchResult.mCountryName) && Intrinsics.areEqual(this.mTitle, searchResult.mTitle) && Intrinsics.areEqual(this.mSearchText, searchResult.mSearchText) && Intrinsics.areEqual(this.mLabel, searchResult.mLabel);
    }

    public int hashCode() {
        String str = this.mYear;
        // Uses a 31-multiplier fold over the same fields equals checks, in declaration order, with
        // null strings counting 0, so equal results hash equally.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.mMonth;
        int hashCode2 = ((hashCode + (str2 == null ? 0 : str2.hashCode())) * 31 + this.mCount) * 31;
        int hashCode3 = (this.mList.hashCode() + hashCode2) * 31;
        String str3 = this.mAddress;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.mAdmin;
        int hashCode5 = (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.mLocality;
        int hashCode6 = (hashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.mThoroughfare;
        int hashCode7 = (hashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.mCountryName;
        int hashCode8 = (hashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.mTitle;
        int hashCode9 = (hashCode8 + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.mSearchText;
        int hashCode10 = (hashCode9 + (str9 == null ? 0 : str9.hashCode())) * 31;
        String str10 = this.mLabel;
        return hashCode10 + (str10 != null ? str10.hashCode() : 0);
    }

    public String toString() {
        int i10 = this.mCount;
        StringBuilder sb2 = new StringBuilder("SearchResult(mYear=");
        sb2.append((Object) this.mYear);
        sb2.append(", mMonth=");
        sb2.append((Object) this.mMonth);
        sb2.append(", mCount=");
        sb2.append(i10);
        sb2.append(", mList=");
        sb2.append(this.mList);
        sb2.append(", mAddress=");
        sb2.append((Object) this.mAddress);
        sb2.append(", mAdmin=");
        sb2.append((Object) this.mAdmin);
        sb2.append(", mLocality=");
        sb2.append((Object) this.mLocality);
        sb2.append(", mThoroughfare=");
        sb2.append((Object) this.mThoroughfare);
        sb2.append(", mCountryName=");
        sb2.append((Object) this.mCountryName);
        sb2.append(", mTitle=");
        sb2.append((Object) this.mTitle);
        sb2.append(", mSearchText=");
        sb2.append((Object) this.mSearchText);
        sb2.append(", mLabel=");
        return u3.m_2.f(sb2, this.mLabel, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i10) {
        // Writes eleven values in the order the Parcel constructor reads them; adding a field
        // means changing both in step.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.mYear);
        parcel.writeString(this.mMonth);
        parcel.writeInt(this.mCount);
        parcel.writeString(this.mAddress);
        parcel.writeString(this.mAdmin);
        parcel.writeString(this.mLocality);
        parcel.writeString(this.mThoroughfare);
        parcel.writeString(this.mCountryName);
        parcel.writeString(this.mTitle);
        parcel.writeString(this.mSearchText);
        parcel.writeString(this.mLabel);
    }
}
