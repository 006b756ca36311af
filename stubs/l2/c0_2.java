package l2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Lottie's task (as the app's build names it): d its result (a value, b error), b its
 * failure listeners and b(value) the delivery of a value. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class c0_2 {
    public Result d;
    public final Set b = new LinkedHashSet();
    public Object delivered;

    public void b(Object value) {
        delivered = value;
    }

    public static class Result {
        public Object a;
        public Throwable b;
    }
}
