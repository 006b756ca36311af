package app.sync

import app.album4.MediaManager
import app.feed.application
import app.media4.MediaItem
import app.media.geo.ProgressListener
import app.sync.SyncViewModel as DetailPagerCallback

/**
 * Hands the media items and the progress listener to the media manager,
 * unless its data is still pending.
 *
 * @receiver Detail pager data source.
 * @param mediaItems List of media items to pass on.
 * @param progressListener Listener passed to the media manager.
 */
internal suspend fun DetailPagerCallback.loadConfig(
    mediaItems: List<MediaItem>,
    progressListener: ProgressListener
) {
    val mediaManager = MediaManager.getInstance(this.application)
    // While data is pending this returns at once, so the items and listener are dropped, not
    // queued.
    if (mediaManager.isDataPending) return
    mediaManager.updateMediaItems(mediaItems, progressListener)
}

/**
 * The update of the given items, as a coroutine body for launch; completion is unused.
 */
class ConfigLoader(private val vm: DetailPagerCallback, private val mediaItems: List<MediaItem>, private val progressListener: ProgressListener, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        vm.loadConfig(mediaItems, progressListener)
    }
}
