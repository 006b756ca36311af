/*
 * Reduces a RequestConfiguration to its child-directed and under-age tags, which writeToParcel and
 * CREATOR write and read as two ints in that order.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.RequestConfiguration;

/** Stand-in for the Mobile Ads SDK's request-configuration parcel sent to the settings manager. */
public final class RequestConfigParcel implements Parcelable {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    public RequestConfigParcel(RequestConfiguration configuration) {
        this(configuration.getTagForChildDirectedTreatment(), configuration.getTagForUnderAgeOfConsent());
    }

    RequestConfigParcel(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final Parcelable.Creator<RequestConfigParcel> CREATOR = new Parcelable.Creator<RequestConfigParcel>() {
        @Override
        public RequestConfigParcel createFromParcel(Parcel in) {
            return new RequestConfigParcel(in.readInt(), in.readInt());
        }

        @Override
        public RequestConfigParcel[] newArray(int size) {
            return new RequestConfigParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(tagForChildDirectedTreatment);
        out.writeInt(tagForUnderAgeOfConsent);
    }
}
