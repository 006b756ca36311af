package gallery.startup

import android.app.Application
import app.album4.FeaturedMediaLoader
import app.album4.MediaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Coroutine body that builds the memories tab (FeaturedMediaLoader: on this day, the featured
 * groups, then the place-and-time sections) on the IO dispatcher and posts it to
 * [TimeViewModel.memories]. Built from Java as `new LoadMemoriesTask(vm, null)`.
 */
class LoadMemoriesTask(private val vm: TimeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = MediaManager.getInstance(vm.getApplication<Application>())
        val items = withContext(Dispatchers.IO) { FeaturedMediaLoader(manager).load() }
        vm.memories.value = items
    }
}
