/*
 * Builds the album list for AppViewModel and publishes it on owner.liveData. The list comes from
 * the repository that h_2.c returns for the application, queried with options. A placeholder
 * AlbumItem goes in front, and countMedia runs over the list before it is published.
 */
package app.startup

import app.albums2.AlbumData
import app.media4.AlbumItem
import com.google.android.gms.internal.ads.h_2
import app.feed.MediaViewModel
import app.media.sort.SortManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

class StartupTask(
    private val owner: AppViewModel,
    private val options: SortManager,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val application = owner.getApplication<android.app.Application>()
        val contentRepository = h_2.c(application)
        // While data is pending, it returns early and liveData keeps its previous value.
        if (contentRepository.isDataPending) return

        val albumItems = contentRepository.queryMediaItems(13, 1, options) as List<AlbumItem>
        // Copies the result into a new list so the placeholder can go in front: three queried
        // albums give four entries, with the placeholder at index 0.
        val mediaItems = ArrayList<AlbumItem>().apply {
            addAll(albumItems)
            // placeholder entry shown first in the list
            add(0, AlbumItem(17, null, null, AtomicInteger(0), AtomicInteger(0)))
        }
        val mediaFetchManager = AlbumData(mediaItems)

        MediaViewModel.countMedia(mediaItems, mediaFetchManager)

        // Set last, so observers get the list only after countMedia has run.
        owner.liveData.value = mediaFetchManager
    }
}
