package app.feed

import app.album4.ReplaceItems
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import app.queue.e0_2
import kotlinx.coroutines.withContext

class ItemLoadJob(
    private val repository: RenameViewModel,
    private val items: List<MediaBase>
) {

    suspend fun run() {
        // Returns without replacing anything while isDataPending is true; otherwise ReplaceItems
        // runs under e0_2.b.
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        withContext(e0_2.b) {
            app.album4.ReplaceItems(items)
        }
    }
}
