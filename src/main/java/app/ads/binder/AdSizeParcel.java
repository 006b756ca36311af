/*
 * Safe-parcelable holder for a single int, written as field id 2 inside the header that
 * writeToParcel opens and closes.
 */
package app.ads.binder;

import android.os.Parcel;
import android.os.Parcelable;

import f3.h0_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdSizeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new androidx.activity.result.a_2(12);
    public final int value;

    public AdSizeParcel(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position from E is handed to M after the field, as in AdRequestParcel.
        int header = h0_2.E(parcel, 20293);
        h0_2.w(parcel, 2, this.value);
        h0_2.M(parcel, header);
    }
}
