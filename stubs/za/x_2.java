package za;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Stand-in for Play services' Objects.equal as the app's build names it ({@code g}). R8 merged
 * Kotlin's coroutine launch$default into the same name ({@code n}): it hands on to
 * coroutine.CoroutineLauncher. {@code d} is Kotlin's closeFinally (kotlin.io.CloseableKt), merged
 * here too.
 */
public final class x_2 {
    private x_2() {
    }

    public static boolean g(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void d(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static Job n(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return coroutine.CoroutineLauncher.launch(scope, context, block, mask);
    }
}
