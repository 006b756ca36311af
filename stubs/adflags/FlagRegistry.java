package adflags;

import com.google.android.gms.internal.ads.ee_2;
import com.google.android.gms.internal.ads.ie_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mobile Ads SDK's flag values (as the app's build names it): every known flag
 * holds its default.
 */
public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Map<ee_2, Object> values = new HashMap<>();

    private FlagRegistry() {
        for (ee_2 flag : new ee_2[]{ie_2.O8, ie_2.K3, ie_2.J3}) {
            values.put(flag, flag.defaultValue);
        }
    }
}
