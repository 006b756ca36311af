package app.transform2;

import kotlin.jvm.functions.Function0;

/**
 * A callback that takes no argument. Dialog confirms and permission prompts run it through
 * invoke(); a timeline header runs it when clicked.
 */
public interface HeaderCallback extends Function0<Object> {

    default void onHeaderClick() {
        invoke();
    }
}
