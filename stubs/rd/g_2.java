package rd;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for kotlin.collections.CollectionsKt as R8 renamed it in the app's build; each member
 * hands on to the real function it stood for.
 */
public final class g_2 {
    private g_2() {
    }

    /** CollectionsKt.sortWith: sorts list in place by comparator. */
    public static void m(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
