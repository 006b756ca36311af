/*
 * Reads one object as a header whose size marks its end, then fields that each have an id and a
 * size. Kind 12 keeps field 2 as the AdSizeParcel value. Kind 18 maps ids 1 to 24 onto an
 * AdRequestParcel.
 */
package androidx.activity.result;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.ads.binder.AdRequestParcel;
import app.ads.binder.AdSize;
import app.ads.binder.AdSizeParcel;
import app.ads.binder.ContentInfoParcel;

/**
 * Stand-in for the Mobile Ads SDK's generated SafeParcel creators, which the app's build merged
 * under this name: kind 12 reads an AdSizeParcel, kind 18 an AdRequestParcel, in the field layout
 * that f3.h0_2 writes.
 */
public final class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    private static int size(Parcel in, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return in.readInt();
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Only the header's size is used. The SDK's SafeParcelReader also checks the header's id
        // and throws a ParseException when it is wrong.
        int objectEnd = size(in, in.readInt()) + in.dataPosition();
        int version = 0, requestType = 0, networkType = 0, orientation = 0, childDirected = 0, value = 0;
        long timestamp = 0;
        boolean forceTesting = false, manualImpressions = false, restricted = false;
        Bundle extras = null, customTargeting = null, additionalExtras = null;
        List testDevices = null, categoryExclusions = null, urls = null;
        String publisherId = null, requestUrl = null, ciid = null, pageUrl = null, contentRating = null, payload = null;
        AdSize adSize = null;
        Location location = null;
        ContentInfoParcel contentInfo = null;
        while (in.dataPosition() < objectEnd) {
            int header = in.readInt();
            int id = header & 0xFFFF;
            int end = size(in, header) + in.dataPosition();
            if (kind == 12 && id == 2) {
                value = in.readInt();
            } else if (kind == 18) {
                switch (id) {
                    case 1: version = in.readInt(); break;
                    case 2: timestamp = in.readLong(); break;
                    case 3: extras = in.readBundle(a_2.class.getClassLoader()); break;
                    case 4: requestType = in.readInt(); break;
                    case 5: testDevices = in.createStringArrayList(); break;
                    case 6: forceTesting = in.readInt() != 0; break;
                    case 7: networkType = in.readInt(); break;
                    case 8: manualImpressions = in.readInt() != 0; break;
                    case 9: publisherId = in.readString(); break;
                    case 10: adSize = AdSize.CREATOR.createFromParcel(in); break;
                    case 11: location = Location.CREATOR.createFromParcel(in); break;
                    case 12: requestUrl = in.readString(); break;
                    case 13: customTargeting = in.readBundle(a_2.class.getClassLoader()); break;
                    case 14: additionalExtras = in.readBundle(a_2.class.getClassLoader()); break;
                    case 15: categoryExclusions = in.createStringArrayList(); break;
                    case 16: ciid = in.readString(); break;
                    case 17: pageUrl = in.readString(); break;
                    case 18: restricted = in.readInt() != 0; break;
                    case 19: contentInfo = ContentInfoParcel.CREATOR.createFromParcel(in); break;
                    case 20: orientation = in.readInt(); break;
                    case 21: contentRating = in.readString(); break;
                    case 22: urls = in.createStringArrayList(); break;
                    case 23: childDirected = in.readInt(); break;
                    case 24: payload = in.readString(); break;
                    default: break;
                }
            }
            in.setDataPosition(end);
        }
        // The SDK throws when reading has run past the object's end; this stub just moves to
        // objectEnd.
        in.setDataPosition(objectEnd);
        if (kind == 12) {
            return new AdSizeParcel(value);
        }
        return new AdRequestParcel(version, timestamp, extras, requestType, testDevices, forceTesting, networkType,
                manualImpressions, publisherId, adSize, location, requestUrl, customTargeting, additionalExtras,
                categoryExclusions, ciid, pageUrl, restricted, contentInfo, orientation, contentRating,
                urls == null ? new ArrayList() : urls, childDirected, payload);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 12 ? new AdSizeParcel[size] : new AdRequestParcel[size];
    }
}
