package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The app's R8-merged Observer adapters (Kotlin's {@code Observer { fn(it) }} SAM wrappers, one
 * class for all of them): each value goes to the wrapped Function1. The int only numbered the
 * merged lambda.
 */
public final class e1_2 implements Observer<Object> {
    public final Function1 function;
    public final int kind;

    public e1_2(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
