// Stand-in for the R8-outlined kotlinx.coroutines launch$default that the app calls as
// app.coroutine.CoroutineLauncher.launch(scope, context, block, defaultsMask): it hands on to
// coroutine.CoroutineLauncher.
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class CoroutineLauncher {
    protected CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return coroutine.CoroutineLauncher.launch(scope, context, block, mask);
    }
}
