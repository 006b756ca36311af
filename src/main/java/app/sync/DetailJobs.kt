package app.sync

import androidx.lifecycle.viewModelScope
import app.callback.ResultListener
import app.media4.MediaItem
import app.startup.AppViewModel
import kotlinx.coroutines.launch

/*
 * The jobs the detail screens start on their activity's view model (app.startup.AppViewModel;
 * the simple detail screen calls it its DetailViewModel).
 */

/**
 * After the system deleted items (delete consent answered OK): drops them from the app's lists and
 * database.
 */
fun AppViewModel.processItems(items: List<MediaItem>) {
    viewModelScope.launch { configWaitTask(this@processItems, items) }
}

/**
 * Renames the item (after the write consent); the renamed item goes to listener.
 */
fun AppViewModel.renameItem(item: MediaItem, newName: String, newPath: String, listener: ResultListener) {
    viewModelScope.launch { resultFetchTask(this@renameItem, item, newName, newPath, listener) }
}

/**
 * Deletes the items itself (without scoped storage, where no system consent is asked): the media
 * manager deletes their files and rows and the lists follow (configLoadTask).
 */
fun AppViewModel.deleteItems(items: List<MediaItem>) {
    viewModelScope.launch { configLoadTask(this@deleteItems, items) }
}
