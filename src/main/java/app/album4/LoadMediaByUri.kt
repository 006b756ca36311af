/*
 * Exposes the repository's lookup of one media item by Uri as a suspend function of a scope,
 * returning whatever queryMediaByUri returns, including null.
 */
package app.album4

import android.net.Uri
import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope

class LoadMediaByUri(
    private val viewModel: MediaManager,
    private val uri: Uri
) : suspend (CoroutineScope) -> MediaItem? {
    override suspend fun invoke(scope: CoroutineScope): MediaItem? {
        return viewModel.repository.queryMediaByUri(uri)
    }
}
