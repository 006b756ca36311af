package app.media.geo

import app.settings2.SettingsStore

/**
 * Loads the cached settings into the repository, then syncs its timer.
 */
class PrefsInitJob(private val owner: MediaRepository) {
    suspend fun run() {
        // Assigned before syncWithTimer so the sync already sees the settings instance.
        owner.settings = SettingsStore.helper.getCacheInstance(owner.mApplicationContext)
        owner.syncWithTimer()
        // As after every reload (ResetFlagJob): the sources are refreshed once the index is loaded,
        // which ends MediaManager.isDataPending and lets the item jobs (favourite, ...) run.
        owner.refreshSources()
    }
}
