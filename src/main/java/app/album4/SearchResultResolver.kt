/*
 * Refreshes a search result item by searching again for its title and returning the result whose
 * title matches exactly. When none matches, the passed item is reset to zero counts and an empty
 * media list, and is returned instead.
 */
package app.album4

import android.text.TextUtils
import app.media4.SearchResultItem
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.m3_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SearchResultResolver(private val repository: MediaManager, private val item: SearchResultItem) {
    suspend fun resolve(): SearchResultItem? {
        val dataRepository = repository.repository
        val searchRepository = l3_2(dataRepository.imageList, dataRepository.videoList, dataRepository.database)
        var searchResult: SearchResultItem? = null
        val searchKeyword = item.title
        if ((searchKeyword != null)) {
            // Type -1 wraps the single result of r in an array for m3_2.g; other types use l's
            // results.
            val searchResults = if ((item.type == -1)) {
                m3_2.g(arrayOf(searchRepository.r(searchKeyword)))
            } else {
                searchRepository.l(searchKeyword)
            }
            if ((searchResults.isNotEmpty())) {
                // The loop does not stop at the first match, so when several results share the
                // title, the last one wins.
                for (result in searchResults) {
                    if ((TextUtils.equals(searchKeyword, result.title))) searchResult = result
                }
            }
        }
        // A null title also reaches this point, so the caller's item is cleared in place.
        if (searchResult == null) {
            item.count = 0
            item.videoCount = 0
            item.imageCount = 0
            item.mediaList.clear()
        }
        return searchResult ?: item
    }
}

/**
 * The resolve as a coroutine body, as FolderLiveDataContinuation hands it to withContext;
 * completion is unused.
 */
fun SearchResultResolver(repository: MediaManager, item: SearchResultItem, completion: Continuation<*>?): suspend (CoroutineScope) -> SearchResultItem? =
    { SearchResultResolver(repository, item).resolve() }
