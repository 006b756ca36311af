package gallery.startup

import app.album4.RefreshDailyStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body that TimeFragment starts once a year (guarded by the pref
 * key_prefs_generate_featured_of_year<YYYY>): the featured refresh (RefreshDailyStats) stores the
 * past year's most opened pictures and videos as featured memories and resets the open counts;
 * the memories list is reloaded afterwards.
 */
class GenerateFeaturedTask(private val vm: TimeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { RefreshDailyStats(vm).invoke(this) }
        LoadMemoriesTask(vm, null).invoke(scope)
    }
}
