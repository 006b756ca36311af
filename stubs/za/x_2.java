package za;

import java.util.Objects;

/**
 * Stand-in for Play services' Objects.equal as the app's build names it ({@code g}). R8 merged
 * Kotlin's coroutine launch into the same name ({@code n}); that part is not here: callers use
 * kotlinx.coroutines.BuildersKt.
 */
public final class x_2 {
    private x_2() {
    }

    public static boolean g(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
