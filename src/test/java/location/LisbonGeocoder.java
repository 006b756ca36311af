package location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The platform geocoder backend for tests (GeocoderHelper makes a new Geocoder per lookup, which
 * ShadowGeocoder.setFromLocation can't reach): every position is in Lisbon.
 */
@Implements(Geocoder.class)
public class LisbonGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Rua Augusta, Lisbon");
        address.setLocality("Lisbon");
        address.setAdminArea("Lisboa");
        address.setCountryName("Portugal");
        return Collections.singletonList(address);
    }
}
