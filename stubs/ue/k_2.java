package ue;

import android.os.Bundle;

import java.util.Objects;

/**
 * Stand-in for the Mobile Ads SDK's bundle comparison (as the app's build names it): two bundles
 * are equal when they hold the same keys with equal values, nested bundles compared the same way.
 */
public final class k_2 {
    private k_2() {
    }

    public static boolean Q(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object x = a.get(key);
            Object y = b.get(key);
            if (x instanceof Bundle && y instanceof Bundle) {
                if (!Q((Bundle) x, (Bundle) y)) {
                    return false;
                }
            } else if (!Objects.equals(x, y)) {
                return false;
            }
        }
        return true;
    }
}
