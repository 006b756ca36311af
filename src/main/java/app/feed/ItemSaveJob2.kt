/*
 * Saves one item under the given key by running UpdateContinuation on the IO dispatcher. No
 * pending-data check is made first.
 */
package app.feed

import app.album4.UpdateContinuation
import app.media4.MediaItem
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemSaveJob2(
    private val repository: MediaViewModel,
    private val item: MediaItem,
    private val key: String
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        withContext(Dispatchers.IO) {
            app.album4.UpdateContinuation(client, item, key).invoke(this)
        }
    }
}
