/*
 * Runs the startup load in four steps. The media and video queries come first. Next comes a check
 * of the stored UI language, which forces every loader and filter to reload when the language
 * changed. Then the sync actions run alongside the bulk reload. Last, the background and
 * refreshing flags are set.
 */
package app.media.geo

import kotlinx.coroutines.Dispatchers
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PreloadDataJob(
    private val owner: MediaRepository,
    private val startTime: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        val mediaLoad = scope.async { LoadAllMediaJob(owner).run() }
        val videoQuery = scope.async { VideoQueryAction(owner).run() }
        mediaLoad.await()
        videoQuery.await()

        // true when the language stored in the preferences differs from the current one
        val si = owner.settings
        // With no settings the result is false; a missing stored value reads as null, which never
        // equals a language code, so a first run counts as changed.
        val languageChanged = si != null && si.defaultPrefs.getString("key_prefs_current_language", null) != Locale.getDefault().language
        owner.isDeleting = languageChanged
        if (languageChanged) {
            owner.cursorLoader.active = true
            owner.albumLoader.active = true
            owner.imageFilter.forceReload = true
            owner.videoFilter.forceReload = true
            owner.trashFilter.forceReload = true
            owner.filterA.forceReload = true
            owner.filterB.forceReload = true
            owner.filterC.forceReload = true
            // save the new language
            owner.settings?.let { it ->
                val currentLanguage = Locale.getDefault().language
                val editor = it.defaultPrefs.edit()
                editor.putString("key_prefs_current_language", currentLanguage)
                editor.apply() // Apply changes asynchronously
            }
        }

        val imageSync = scope.async { ImageSyncAction(owner).run() }
        val videoSync = scope.async { VideoSyncAction(owner).run() }
        // withContext suspends until the six reloads on the IO dispatcher finish, while the two
        // sync actions keep running in the outer scope.
        withContext(Dispatchers.IO) {
            LoadAllAsyncJob(owner).run(this)
        }
        imageSync.await()
        videoSync.await()
        owner.isBackground = true
        owner.isRefreshing = true
    }
}
