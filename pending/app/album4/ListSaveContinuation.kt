package app.album4

import app.media.geo.ProgressListener
import app.media4.MediaItem

/**
 * saveListener may be null. It is forwarded as given, along with deleteOldData.
 */
private suspend inline fun MediaManager.saveList(roots: List<MediaItem>, deleteOldData : Boolean, saveListener : ProgressListener?) = repository.applyChanges(roots, deleteOldData, saveListener)
