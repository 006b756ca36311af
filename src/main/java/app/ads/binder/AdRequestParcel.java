/*
 * Immutable ad request that crosses Binder as a safe-parcelable. The constructor turns a null
 * extras or customTargeting into an empty Bundle and a null urlList into an empty list, and stores
 * every other reference as given. writeToParcel writes all 24 fields under ids 1 to 24. equals and
 * hashCode cover every field except contentInfo, and they represent bundles only through helpers.
 */
package app.ads.binder;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ue.k_2;

import za.x_2;

import f3.h0_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new androidx.activity.result.a_2(18);
    public final int version;
    public final long timestamp;
    public final Bundle extras;
    public final int requestType;
    public final List testDeviceIds;
    public final boolean forceTesting;
    public final int networkType;
    public final boolean manualImpressions;
    public final String publisherId;
    public final AdSize adSize;
    public final Location location;
    public final String requestUrl;
    public final Bundle customTargeting;
    public final Bundle additionalExtras;
    public final List categoryExclusions;
    public final String ciid;
    public final String pageUrl;
    public final boolean restricted;
    public final ContentInfoParcel contentInfo;
    public final int orientation;
    public final String contentRating;
    public final List urlList;
    public final int childDirectedMode;
    public final String payload;

    /**
     * Parameters come in the same order as the field ids used in writeToParcel: version is 1,
     * payload is 24.
     */
    public AdRequestParcel(int version, long timestamp, Bundle extras, int requestType, List testDeviceIds,
                           boolean forceTesting, int networkType, boolean manualImpressions, String publisherId, AdSize adSize,
                           Location location, String requestUrl, Bundle customTargeting, Bundle additionalExtras,
                           List categoryExclusions, String ciid, String pageUrl, boolean restricted,
                           ContentInfoParcel contentInfo, int orientation, String contentRating, List urlList,
                           int childDirectedMode, String payload) {
        this.version = version;
        this.timestamp = timestamp;
        // After this line extras is never null, so readers need no null check.
        this.extras = extras == null ? new Bundle() : extras;
        this.requestType = requestType;
        // Lists are stored by reference, so a caller that later changes its list also changes this
        // request.
        this.testDeviceIds = testDeviceIds;
        this.forceTesting = forceTesting;
        this.networkType = networkType;
        this.manualImpressions = manualImpressions;
        this.publisherId = publisherId;
        this.adSize = adSize;
        this.location = location;
        this.requestUrl = requestUrl;
        this.customTargeting = customTargeting == null ? new Bundle() : customTargeting;
        // additionalExtras is not normalised and may stay null; bundleKeys turns that into a null
        // hash element.
        this.additionalExtras = additionalExtras;
        this.categoryExclusions = categoryExclusions;
        this.ciid = ciid;
        this.pageUrl = pageUrl;
        this.restricted = restricted;
        this.contentInfo = contentInfo;
        this.orientation = orientation;
        this.contentRating = contentRating;
        // A null urlList becomes an empty ArrayList, so urlList is never null after construction.
        this.urlList = urlList == null ? new ArrayList() : urlList;
        this.childDirectedMode = childDirectedMode;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test also rejects null.
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // contentInfo is the one field left out of this comparison, and hashCode leaves it out as
        // well.
        return this.version == adRequestParcel.version &&
                this.timestamp == adRequestParcel.timestamp && k_2.Q(this.extras, adRequestParcel.extras) &&
                this.requestType == adRequestParcel.requestType &&
                x_2.g(this.testDeviceIds, adRequestParcel.testDeviceIds) &&
                this.forceTesting == adRequestParcel.forceTesting &&
                this.networkType == adRequestParcel.networkType &&
                this.manualImpressions == adRequestParcel.manualImpressions &&
                x_2.g(this.publisherId, adRequestParcel.publisherId) &&
                x_2.g(this.adSize, adRequestParcel.adSize) &&
                x_2.g(this.location, adRequestParcel.location) &&
                x_2.g(this.requestUrl, adRequestParcel.requestUrl) &&
                k_2.Q(this.customTargeting, adRequestParcel.customTargeting) &&
                k_2.Q(this.additionalExtras, adRequestParcel.additionalExtras) &&
                x_2.g(this.categoryExclusions, adRequestParcel.categoryExclusions) &&
                x_2.g(this.ciid, adRequestParcel.ciid) &&
                x_2.g(this.pageUrl, adRequestParcel.pageUrl) &&
                this.restricted == adRequestParcel.restricted && this.orientation == adRequestParcel.orientation &&
                x_2.g(this.contentRating, adRequestParcel.contentRating) &&
                x_2.g(this.urlList, adRequestParcel.urlList) &&
                this.childDirectedMode == adRequestParcel.childDirectedMode &&
                x_2.g(this.payload, adRequestParcel.payload);
    }

    @Override
    public final int hashCode() {
        // Bundle does not override hashCode, so each bundle contributes its key set rather than an
        // identity hash.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.version), Long.valueOf(this.timestamp), bundleKeys(this.extras), Integer.valueOf(this.requestType), this.testDeviceIds, Boolean.valueOf(this.forceTesting), Integer.valueOf(this.networkType), Boolean.valueOf(this.manualImpressions), this.publisherId, this.adSize, this.location, this.requestUrl, bundleKeys(this.customTargeting), bundleKeys(this.additionalExtras), this.categoryExclusions, this.ciid, this.pageUrl, Boolean.valueOf(this.restricted), Integer.valueOf(this.orientation), this.contentRating, this.urlList, Integer.valueOf(this.childDirectedMode), this.payload});
    }

    /**
     * Returns null for a null bundle, and Arrays.hashCode hashes a null element as 0.
     */
    private static Object bundleKeys(Bundle bundle) {
        return bundle == null ? null : bundle.keySet();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to M after the last field, bracketing all 24 field
        // writes.
        int header = h0_2.E(parcel, 20293);
        h0_2.w(parcel, 1, this.version);
        h0_2.x(parcel, 2, this.timestamp);
        // Each write carries its numeric field id, and those ids make up the wire layout, so an
        // existing id keeps its meaning.
        h0_2.t(parcel, 3, this.extras);
        h0_2.w(parcel, 4, this.requestType);
        h0_2.B(parcel, 5, this.testDeviceIds);
        h0_2.s(parcel, 6, this.forceTesting);
        h0_2.w(parcel, 7, this.networkType);
        h0_2.s(parcel, 8, this.manualImpressions);
        h0_2.z(parcel, 9, this.publisherId);
        // Nested parcelables receive the caller's flags.
        h0_2.y(parcel, 10, this.adSize, flags);
        h0_2.y(parcel, 11, this.location, flags);
        h0_2.z(parcel, 12, this.requestUrl);
        h0_2.t(parcel, 13, this.customTargeting);
        h0_2.t(parcel, 14, this.additionalExtras);
        h0_2.B(parcel, 15, this.categoryExclusions);
        h0_2.z(parcel, 16, this.ciid);
        h0_2.z(parcel, 17, this.pageUrl);
        h0_2.s(parcel, 18, this.restricted);
        h0_2.y(parcel, 19, this.contentInfo, flags);
        h0_2.w(parcel, 20, this.orientation);
        h0_2.z(parcel, 21, this.contentRating);
        h0_2.B(parcel, 22, this.urlList);
        h0_2.w(parcel, 23, this.childDirectedMode);
        h0_2.z(parcel, 24, this.payload);
        h0_2.M(parcel, header);
    }
}
