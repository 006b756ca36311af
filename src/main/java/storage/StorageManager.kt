package storage

import android.content.Context
import app.storage.setupStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import settings.StorageSettings

/**
 * The app's storage: once the media permission is there, setup creates the private and
 * recycle-bin folders (app.storage.setupStorage) in the background and starts the media manager.
 */
class StorageManager private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun setup(context: Context, settings: StorageSettings?) {
        val appContext = context.applicationContext
        scope.launch { setupStorage(appContext, settings) }
    }

    companion object {
        private val holder: StorageManager by lazy { StorageManager() }

        fun getInstance(): StorageManager = holder
    }
}
