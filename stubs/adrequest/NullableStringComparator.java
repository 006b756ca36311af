package adrequest;

import java.util.Comparator;

/** Stand-in for the ads SDK's content-rating order (as the app's build names it): null first, then by text. */
public final class NullableStringComparator implements Comparator<String> {
    public static final NullableStringComparator INSTANCE = new NullableStringComparator();

    @Override
    public int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }
}
