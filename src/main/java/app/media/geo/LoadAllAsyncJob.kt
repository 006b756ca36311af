/*
 * Starts six reload lambdas on the given scope so they run at the same time, then awaits each in
 * turn; run returns only once all six have finished, and an exception from any of them is rethrown
 * by its await.
 */
package app.media.geo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadAllAsyncJob(private val owner: MediaRepository) {
    suspend fun run(scope: CoroutineScope) {
        val accumulate = scope.async { ReloadFilterALambda(owner, null).invokeSuspend(Unit) }
        val current = scope.async { ReloadFilterBLambda(owner, null).invokeSuspend(Unit) }
        val folders = scope.async { ReloadFilterCLambda(owner, null).invokeSuspend(Unit) }
        val audio = scope.async { ReloadImageFilterLambda(owner, null).invokeSuspend(Unit) }
        val video = scope.async { ReloadLambda(owner, null).invokeSuspend(Unit) }
        val image = scope.async { ReloadVideoFilterLambda(owner, null).invokeSuspend(Unit) }

        // The order of the awaits does not change when the work completes, because all six are
        // already running.
        accumulate.await()
        current.await()
        folders.await()
        audio.await()
        video.await()
        image.await()
    }
}
