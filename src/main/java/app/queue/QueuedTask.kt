package app.queue

/**
 * A task queued on an EventLoop; processNextTask runs it.
 */
abstract class QueuedTask : Runnable
