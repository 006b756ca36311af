package app.queue

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base of the app's own coroutine dispatchers (EventLoop).
 */
abstract class ParcelItem : CoroutineDispatcher()
