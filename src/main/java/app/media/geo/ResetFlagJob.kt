/*
 * After a timer sync, clears the scheduled flag. A pending reload is consumed and handed to
 * onCleared; otherwise the sources are refreshed.
 */
package app.media.geo

class ResetFlagJob(private val owner: MediaRepository) {
    suspend fun run() {
        owner.syncWithTimer()
        owner.isScheduled = false
        if (owner.hasPendingReload) {
            owner.hasPendingReload = false
            owner.onCleared()
        } else {
            owner.refreshSources()
        }
    }
}
