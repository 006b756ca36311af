package app.album4

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Only calls repository.refreshSources and returns nothing else.
 */
suspend fun MediaManager.loadSettings(): Unit? {
    return repository.refreshSources()
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class LoadSettings(private val manager: MediaManager, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.loadSettings()
    }
}
