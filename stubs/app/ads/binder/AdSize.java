/*
 * Holds a format string, width and height, parcelled in that order.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Mobile Ads SDK's ad size parcel carried inside an ad request parcel. */
public final class AdSize implements Parcelable {
    public final String formatString;
    public final int width;
    public final int height;

    public AdSize(String formatString, int width, int height) {
        this.formatString = formatString;
        this.width = width;
        this.height = height;
    }

    public static final Parcelable.Creator<AdSize> CREATOR = new Parcelable.Creator<AdSize>() {
        @Override
        public AdSize createFromParcel(Parcel in) {
            return new AdSize(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public AdSize[] newArray(int size) {
            return new AdSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(formatString);
        out.writeInt(width);
        out.writeInt(height);
    }
}
