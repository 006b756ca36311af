package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Mobile Ads SDK's adapter initialization status parcel (as the app's build names
 * it): adapter class name, ready flag, latency and description.
 */
public final class gj implements Parcelable {
    public final String adapterClass;
    public final boolean ready;
    public final int latency;
    public final String description;

    public gj(String adapterClass, boolean ready, int latency, String description) {
        this.adapterClass = adapterClass;
        this.ready = ready;
        this.latency = latency;
        this.description = description;
    }

    public static final Parcelable.Creator<gj> CREATOR = new Parcelable.Creator<gj>() {
        @Override
        public gj createFromParcel(Parcel in) {
            return new gj(in.readString(), in.readInt() != 0, in.readInt(), in.readString());
        }

        @Override
        public gj[] newArray(int size) {
            return new gj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(adapterClass);
        out.writeInt(ready ? 1 : 0);
        out.writeInt(latency);
        out.writeString(description);
    }
}
