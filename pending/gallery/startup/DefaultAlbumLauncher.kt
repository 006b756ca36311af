package gallery.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchDefaultAlbum(viewModel: StartupViewModel) {
    // Insertion touches the database and preferences, so it runs on IO.
    withContext(Dispatchers.IO) {
        insertDefaultAlbum(viewModel)
    }
}
