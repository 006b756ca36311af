package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The gallery variant of this build and the place lookup of geotagged media.
 */
public final class GeocoderHelper {
    /**
     * The gallery variant (1 to 6 pick the layouts, stores and ad rules of the numbered variants).
     * The Application (SplashApplication) sets 5, the Gallery5 variant this build is.
     */
    public static int mode;

    private GeocoderHelper() {
    }

    /**
     * The address at the given place, in the default locale, or null when the platform geocoder has
     * none or fails.
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
