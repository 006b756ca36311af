/*
 * In geocoder mode 5 on the first run, inserts two top-album rows and then sets a preference flag,
 * so that later calls return early.
 */
package gallery.startup

import androidx.core.content.edit
import app.album4.MediaManager
import app.media4.TopAlbum
import location.GeocoderHelper
import config.FeatureFlags

suspend fun insertDefaultAlbum(viewModel: StartupViewModel) {
    val manager = MediaManager.getInstance(viewModel.application)
    val repository = manager.repository

    if (GeocoderHelper.mode == 5) {
        // Insert top album items only once
        val first = repository.settings?.defaultPrefs?.getBoolean("key-gallery5-first-insert-default-album-item", false)
        // Only a stored true skips the insert. A null settings object gives null here, so the
        // insert runs.
        if (first == true) {
            return
        }
        val t = System.currentTimeMillis()
        // Both rows share time t, except the second, which gets t - 1. The path-hash entry is
        // therefore the newer one, by 1 ms.
        repository.database.insertTopAlbums(mutableListOf<TopAlbum>().apply {
            add((FeatureFlags.path.lowercase().hashCode().toLong()).let { name ->
                TopAlbum(name.toInt(), null, t)
            })
            add(3L.let { name ->
                TopAlbum(name.toInt(), null, t - 1)
            })
        })
        // Set first insert default album flag
        repository.settings?.run {
            // The flag is written only after the insert returns, so an exception in the insert
            // leaves it unset.
            defaultPrefs.edit {
                putBoolean("key-gallery5-first-insert-default-album-item", true)
            }
        }
    }
}

