package paths

import android.os.Environment
import java.io.File

/**
 * The path of this folder name inside the shared Pictures folder, where an app may still create
 * folders under scoped storage (a name starting with a dot keeps the folder out of the gallery).
 */
fun String.toPathBuilder(): String =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), this).absolutePath
