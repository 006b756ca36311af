package app.album4

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The shared MediaManager, created on first use by AppDatabaseInitCoroutine off the main thread.
 */
@Suppress("UNCHECKED_CAST")
suspend fun awaitMediaManager(context: Context): MediaManager =
    withContext(Dispatchers.IO, AppDatabaseInitCoroutine(context, null) as suspend CoroutineScope.() -> MediaManager)
