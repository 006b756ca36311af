/*
 * Runs a search for a fixed query. Each call builds a fresh l3_2 from the repository's image list,
 * video list and database and returns r's result for the query. invoke lets it serve as a
 * coroutine body.
 */
package app.album4

import app.media4.SearchResultItem
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope

class SearchQueryLoader(private val repository: MediaManager, private val query: String) : suspend (CoroutineScope) -> SearchResultItem {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load(): SearchResultItem {
        val dataRepository = repository.repository
        val searchRepository = l3_2(dataRepository.imageList, dataRepository.videoList, dataRepository.database)
        return searchRepository.r(query)
    }
}
