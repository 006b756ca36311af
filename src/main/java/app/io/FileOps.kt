@file:JvmName("FileOps")

package app.io

import java.io.File

/**
 * Deletes the file. A file that is already gone counts as deleted.
 */
fun delete(file: File): Boolean = !file.exists() || file.delete()

/**
 * Copies source over target, creating the target's folders. Throws IOException when it fails.
 */
@Throws(java.io.IOException::class)
fun copy(source: File, target: File) {
    source.copyTo(target, true)
}

/**
 * Makes a saved file readable by other apps (the gallery and viewers it is shared with).
 */
fun publish(file: File): Boolean = file.setReadable(true, false)
