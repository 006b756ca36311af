/*
 * Gives callers a single shared way to make reflected members accessible. The static instance is
 * chosen once, at class load, from the running Java major version, and callers use
 * instance.makeAccessible.
 */
package reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    public static final ReflectionAccessor instance;

    // Chooses the accessor that fits the running Java version.
    static {
        if (JavaVersion.getMajorJavaVersion() < 9) {
            instance = new PreJava9Accessor();
        } else {
            instance = new UnsafeAccessor();
        }
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
