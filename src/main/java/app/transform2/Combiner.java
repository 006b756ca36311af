package app.transform2;

import kotlin.jvm.functions.Function2;

/**
 * Combiners are Kotlin Function2s: invoke forwards to combine.
 */
public interface Combiner extends Function2<Object, Object, Object> {
    /**
     * Both arguments are untyped, so the compiler cannot catch mismatched inputs.
     */
    Object combine(Object a, Object b);

    /** Kotlin calls a suspend block through invoke; it is the same as combine. */
    @Override
    default Object invoke(Object a, Object b) {
        return combine(a, b);
    }
}
