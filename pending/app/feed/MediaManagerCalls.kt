package app.feed

import app.album4.MediaManager
import app.media.geo.ProgressListener
import app.media.sort.SortManager
import app.media4.MediaItem
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * MediaManager's suspending calls are written in Java with a trailing Continuation; these give the
 * feed jobs the same calls as Kotlin suspend functions.
 */

internal suspend fun MediaManager.refreshAlbumIfNeeded(item: MediaItem): Any? =
    suspendCoroutineUninterceptedOrReturn { refreshAlbumIfNeeded(item, it) }

internal suspend fun MediaManager.updateMediaItems(list: List<*>, callback: ProgressListener?): Any? =
    suspendCoroutineUninterceptedOrReturn { updateMediaItems(list, callback, it) }

internal suspend fun MediaManager.insertMediaItems(list: List<*>): Any? =
    suspendCoroutineUninterceptedOrReturn { insertMediaItems(list, it) }

@Suppress("UNCHECKED_CAST")
internal suspend fun MediaManager.queryMediaItems(start: Int, end: Int, sortManager: SortManager): List<Any?> {
    val result = suspendCoroutineUninterceptedOrReturn<Any?> { queryMediaItems(start, end, sortManager, it) }
    return result as List<Any?>
}

/**
 * The view model's Application, for the jobs that take the view model as their receiver.
 */
internal val androidx.lifecycle.AndroidViewModel.application: android.app.Application
    get() = getApplication()
