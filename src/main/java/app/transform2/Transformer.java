package app.transform2;

import kotlin.jvm.functions.Function1;

/**
 * Every transformer is a Kotlin Function1: invoke forwards to transform.
 */
public interface Transformer extends Function1 {
    /**
     * Input and result are untyped; callers must cast the result themselves.
     */
    Object transform(Object input);

    /** Kotlin calls the function through invoke; it is the same as transform. */
    @Override
    default Object invoke(Object input) {
        return transform(input);
    }
}
