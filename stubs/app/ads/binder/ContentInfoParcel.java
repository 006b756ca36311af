/*
 * Carries one URL string through a Parcel; CREATOR reads back what writeToParcel writes.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Mobile Ads SDK's content-info parcel carried inside an ad request parcel. */
public final class ContentInfoParcel implements Parcelable {
    public final String url;

    public ContentInfoParcel(String url) {
        this.url = url;
    }

    public static final Parcelable.Creator<ContentInfoParcel> CREATOR = new Parcelable.Creator<ContentInfoParcel>() {
        @Override
        public ContentInfoParcel createFromParcel(Parcel in) {
            return new ContentInfoParcel(in.readString());
        }

        @Override
        public ContentInfoParcel[] newArray(int size) {
            return new ContentInfoParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
    }
}
