// Stand-in for the R8-outlined kotlinx.coroutines launch$default that the app calls under the name
// coroutine.CoroutineLauncher: it hands on to the real BuildersKt.launch.
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    /** launch(scope, context, block, defaultsMask): a null context (mask bit 1) is the empty one. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job {
        return scope.launch(context ?: EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, block)
    }
}
