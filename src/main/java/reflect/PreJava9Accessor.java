/*
 * Grants reflective access by calling setAccessible(true); ReflectionAccessor picks this variant
 * for Java versions below 9.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

public final class PreJava9Accessor extends ReflectionAccessor {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
