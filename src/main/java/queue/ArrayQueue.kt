package queue

/**
 * A ring buffer of tasks: element holds 2^sizeLog2 slots (a power of two, so indexes wrap with a
 * mask), head is the next to take and tail the next free slot; head == tail means empty.
 */
class ArrayQueue(sizeLog2: Int) {
    @JvmField
    var element: Array<Any?> = arrayOfNulls(1 shl sizeLog2)

    @JvmField
    var head: Int = 0

    @JvmField
    var tail: Int = 0
}
