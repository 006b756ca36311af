package app.album4

import android.net.Uri

/**
 * Forwards uri and pathHash unchanged and suspends until the repository returns.
 */
private suspend inline fun MediaManager.loadByUri(uri: Uri, pathHash: String) = repository.findIndexByUri(uri, pathHash)
