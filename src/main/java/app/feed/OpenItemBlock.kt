package app.feed

import app.media4.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body a list page launches in its MediaViewModel's scope after opening an item in
 * the detail screen: records the opening (MediaViewModel.openItem). Built from Java as
 * `new OpenItemBlock(vm, item, null)`; the continuation is unused.
 */
class OpenItemBlock(
    private val viewModel: MediaViewModel,
    private val item: MediaItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openItem(item)
    }
}
