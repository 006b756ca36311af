package app.sync

/**
 * Emits the enabled state to the preference flow
 *
 * @param state The boolean value of your preference
 */
suspend fun MediaViewModel.saveEnabled(state: Boolean) {
    // The media manager and its pending state play no part here.
    preferences.emit(state)
}
