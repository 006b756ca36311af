package gallery.startup

import app.album4.MediaManager
import app.media4.MediaBase

internal suspend fun loadList(viewModel: ObveVelViewModel, items: List<MediaBase>) {
    val instance = MediaManager.getInstance(viewModel.application)
    // While the manager is busy the update is dropped, not queued.
    instance.takeIf { !it.isBusy() }?.let { manager ->
        manager.updateMediaItems(items, viewModel.filter)
    }
}
