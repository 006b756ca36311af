/*
 * Adapts ContextFolder.KEY_COMPARATOR to a Comparator by unboxing the Integer its combine returns.
 */
package app.coroutine;

import java.util.Comparator;

public final class ElementComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) ContextFolder.KEY_COMPARATOR.combine(obj, obj2)).intValue();
    }
}
