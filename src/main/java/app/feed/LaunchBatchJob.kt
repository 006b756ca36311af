/*
 * Gets the client, skips the work while its data is pending, and otherwise runs a BatchAddJob on
 * the IO dispatcher with the same settings.
 */
package app.feed

import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchBatchJob(
    private val repository: MediaViewModel,
    private val includeHeader: Boolean,
    private val groupStart: Int,
    private val groupEnd: Int,
    private val pageSize: Int
) {

    suspend fun run() {
        val client = h_2.c(repository.getApplication())
        if(client.isDataPending) return

        // The client is passed in as the manager, so BatchAddJob loads from the same object
        // checked above.
        val job = BatchAddJob(repository, includeHeader, groupStart, groupEnd, client, pageSize)
        withContext(Dispatchers.IO) { job.run() }
    }
}
