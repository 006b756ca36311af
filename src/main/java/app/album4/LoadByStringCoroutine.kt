package app.album4

import app.media4.SearchResultItem
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The search list for name: one row per date, place or text that contains it, over the
 * repository's current lists (SearchQueryLoader gives the combined result of the same search).
 */
suspend fun MediaManager.loadByString(name: String): List<SearchResultItem> {
    val dataRepository = repository
    return l3_2(dataRepository.imageList, dataRepository.videoList, dataRepository.database).l(name)
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class LoadByStringCoroutine(private val manager: MediaManager, private val name: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> List<SearchResultItem> {
    override suspend fun invoke(scope: CoroutineScope): List<SearchResultItem> = manager.loadByString(name)
}
