package za;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Stand-in for Play services' Objects.equal as the app's build names it ({@code g}). R8 merged
 * Kotlin's coroutine launch into the same name ({@code n}): it hands on to
 * kotlinx.coroutines.BuildersKt.launch (a null context is the empty one; the mask of the default
 * arguments is not needed). {@code d} is Kotlin's closeFinally (kotlin.io.CloseableKt), merged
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

    /** kotlinx.coroutines.BuildersKt.launch$default(scope, context, start, block, mask). */
    public static Job n(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
