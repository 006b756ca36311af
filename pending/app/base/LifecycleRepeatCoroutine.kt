/*
 * Suspend block that runs ViewModelStateCollector for the host each time its lifecycle reaches
 * RESUMED, cancelling it when the lifecycle drops below.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class LifecycleRepeatCoroutine(private val host: PermissionActivity2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        host.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, ViewModelStateCollector(host))
    }

}
