/*
 * Clears Glide's memory and disk caches when a stored flag allows it: the flag defaults to true,
 * so a missing key triggers clearing, and it is written false afterwards so later runs skip the
 * work.
 */
package app.glide2

import android.content.Context
import app.settings2.SettingsStore
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

class GlideCacheClearer(private val context: Context, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val prefs = SettingsStore.helper.getCacheInstance(context)
        if(prefs.defaultPrefs.getBoolean("key-need-clear-glide-cache", true)) {
            val glide = Glide.get(context)
            // Memory clearing runs on the main thread, and the call suspends until it finishes
            // before disk clearing starts.
            withContext(Dispatchers.Main) {
                glide.clearMemory()
            }
            // Glide requires the disk cache to be cleared from a background thread
            glide.clearDiskCache()
            // The flag is written only after both caches are cleared, so an exception from either
            // clear leaves it true.
            val editor = prefs.defaultPrefs.edit()
            editor.putBoolean("key-need-clear-glide-cache", false)
            editor.apply()
        }
    }
}
