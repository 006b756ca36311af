/*
 * A reference count packs two counters into one Long. One step of the high counter equals 2^32,
 * and one step of the low counter equals 1. Adding to the low counter marks shutdown as requested.
 * shutdown runs once a decrement leaves the count at zero or below. Tasks wait in an ArrayQueue
 * used as a power-of-two ring that doubles in size when full. processNextTask takes and runs one
 * task per call.
 */
package app.queue

import queue.ArrayQueue

abstract class EventLoop : ParcelItem() {
    @JvmField
    var refCount: Long = 0L
    @JvmField
    var isShutdownRequested: Boolean = false

    /**
     * With delta true, the count rises by 4294967296. With delta false, it rises by 1 and
     * isShutdownRequested becomes true.
     */
    fun incrementRefCount(delta: Boolean) {

        refCount += if (delta) 0x100000000L else 1L
        if (delta) return
        isShutdownRequested = true
    }

    fun decrementRefCount(delta: Boolean) {

        refCount -= if (delta) 0x100000000L else 1L
        if (refCount > 0L) return
        if (isShutdownRequested) {
            shutdown()
        }
    }

    abstract fun shutdown()

    abstract fun getNextTime(): Long

    abstract fun getThread(): Thread

    @JvmField
    var taskQueue: ArrayQueue? = null

    fun processNextTask(): Boolean {

        val queue = taskQueue ?: return false

        val task: QueuedTask? =
            if (queue.head == queue.tail) {
                null
            } else {
                val elements = queue.element as Array<Any?>
                val t = elements[queue.head]
                elements[queue.head] = null
                // Masking with size - 1 wraps the index. With size 8, head 7 becomes 0.
                queue.head = queue.head + 1 and elements.size - 1
                t as QueuedTask
            }

        if (task != null) {
            task.run()
            return true
        } else {
            return false
        }
    }

    fun enqueue(task: QueuedTask) {

        val queue = taskQueue ?: ArrayQueue(5).also { taskQueue = it }

        val elements = queue.element as Array<Any?>
        elements[queue.tail] = task
        queue.tail = queue.tail + 1 and elements.size - 1

        // The ring is full when tail catches up with head.
        if (queue.tail != queue.head) return

        // Queue is full: double the capacity and unwrap the ring so it starts at index 0
        val oldSize = elements.size
        val newSize = oldSize shl 1
        val newElement = arrayOfNulls<Any>(newSize)

        // With size 4 and head 2, slots 2 and 3 move to 0 and 1, then slots 0 and 1 move to 2 and
        // 3, keeping the queue order.
        elements.copyInto(newElement, startIndex = queue.head)
        elements.copyInto(newElement, elements.size - queue.head, endIndex = queue.head)

        queue.element = newElement
        queue.head = 0
        queue.tail = oldSize
    }

    companion object {
        val BASE_COUNT: Int = 0
    }
}
