package app.sync

import app.album4.MediaManager
import app.media4.MediaItem
import app.media.geo.ProgressListener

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
