package app.feed

import app.media4.MediaBase
import com.google.android.gms.internal.ads.h_2

class ListUpdateJob(
    private val repository: MediaViewModel,
    private val items: List<MediaBase>,
    private val removed: List<MediaBase>
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        // There is no context switch or pending check, so swapMediaItems runs in the caller's
        // context.
        client.swapMediaItems(items, removed)
    }
}
