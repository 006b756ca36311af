package start;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the platform geocoder (a map service; Robolectric's own answers no address), for the
 * start and the tests: a position gets the nearest place of a list of named places, read from the
 * file given as -Dgeo.places (one place a line: name,latitude,longitude,admin area,country).
 * GeocoderHelper makes a new Geocoder for each lookup, so the list is shared.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {
    public static List<String[]> places = read(System.getProperty("geo.places"));

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = latitude - Double.parseDouble(place[1]);
            double dLon = longitude - Double.parseDouble(place[2]);
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = place;
            }
        }
        if (nearest == null) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.US);
        address.setAddressLine(0, nearest[0]);
        address.setLocality(nearest[0]);
        address.setAdminArea(nearest[3]);
        address.setCountryName(nearest[4]);
        return Collections.singletonList(address);
    }

    private static List<String[]> read(String file) {
        List<String[]> list = new ArrayList<>();
        try {
            for (String line : file == null ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(file))) {
                if (line.split(",").length == 5) list.add(line.split(","));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("geo.places: " + file, e);
        }
        return list;
    }
}
