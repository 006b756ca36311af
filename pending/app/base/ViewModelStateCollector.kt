/*
 * Collects the host's media view-model state flow, passing every emitted value to a
 * StateFlowCollector built for the host.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

internal class ViewModelStateCollector(private val host: PermissionActivity2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        host.mediaViewModel.stateFlow.collect(StateFlowCollector(host))
    }
}
