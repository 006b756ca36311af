package app.album4

/**
 * Only calls repository.refreshSources and returns nothing else.
 */
suspend fun MediaManager.loadSettings() {
    return repository.refreshSources()
}
