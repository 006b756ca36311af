/*
 * Swaps the removed items for the new ones through the client's swapMediaItems. Any
 * AndroidViewModel works, because the job only needs getApplication.
 */
package app.feed

import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.AndroidViewModel

class ListUpdateJob(
    private val repository: AndroidViewModel,
    private val items: List<MediaBase>,
    private val removed: List<MediaBase>
) : suspend (CoroutineScope) -> Unit {
    constructor(repository: AndroidViewModel, items: List<MediaBase>, removed: List<MediaBase>, completion: Continuation<*>?) : this(repository, items, removed)

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        // There is no withContext here, so the swap runs on whatever dispatcher launched the job,
        // and no pending-data check is made.
        client.swapMediaItems(items, removed)
    }
}
