package reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * The accessor for Java 9 and later: it sets the object's "override" flag through sun.misc.Unsafe,
 * which module checks do not block, and falls back to setAccessible when Unsafe or the flag is not
 * there.
 */
public final class UnsafeAccessor extends ReflectionAccessor {
    private static final Object unsafe = getUnsafe();
    private static final Field overrideField = getOverrideField();

    private static Object getUnsafe() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Field getOverrideField() {
        try {
            return AccessibleObject.class.getDeclaredField("override");
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        if (unsafe != null && overrideField != null) {
            try {
                Class<?> unsafeClass = unsafe.getClass();
                long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, overrideField);
                unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class).invoke(unsafe, accessibleObject, offset, true);
                return;
            } catch (Exception ignored) {
                // falls back below
            }
        }
        accessibleObject.setAccessible(true);
    }
}
