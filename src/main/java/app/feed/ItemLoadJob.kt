/*
 * Replaces the given items with ReplaceItems on the IO dispatcher, passing no listener. It does
 * nothing while the client reports pending data, and it can be used directly as a suspend
 * CoroutineScope block.
 */
package app.feed

import app.album4.ReplaceItems
import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media4.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ItemLoadJob(
    private val repository: RenameViewModel,
    private val items: List<MediaBase>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion parameter is ignored, and construction is the same as with the two-argument
     * form.
     */
    constructor(repository: RenameViewModel, items: List<MediaBase>, completion: Continuation<*>?) : this(repository, items)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return
        withContext(Dispatchers.IO) {
            app.album4.ReplaceItems(client, items as List<MediaItem>, null).invoke(this)
        }
    }
}
