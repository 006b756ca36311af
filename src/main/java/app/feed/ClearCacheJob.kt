/*
 * Clears the given items by running ClearItems on the IO dispatcher with the client from h_2.c.
 * Unlike most sibling jobs, it runs even when isDataPending is true.
 */
package app.feed

import app.album4.ClearItems
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaItem

class ClearCacheJob(
    private val repository: RenameViewModel,
    private val items: List<MediaBase>
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        withContext(Dispatchers.IO) {
            app.album4.ClearItems(client, items as List<MediaItem>).invoke(this)
        }
    }
}
