package gallery.startup

import android.app.Application
import app.album4.MediaManager
import app.library.MultiHandler
import app.media4.TimeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body for the "more events" page: the place-and-time runs that the memories tab folds
 * into its summary item (MultiHandler.buildMediaSections with a view other than 0), read on the IO
 * dispatcher and posted to [TimeViewModel.timeData]. Built from Java as `new TimeLoader(vm, null)`.
 */
class TimeLoader(private val vm: TimeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = MediaManager.getInstance(vm.getApplication<Application>())
        val items = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (MultiHandler(manager.repository.database).buildMediaSections(1) as ArrayList<TimeItem?>)
        }
        vm.timeData.value = items
    }
}
