/*
 * Copies a cached image file into a gallery album directory, then posts a result to the saver
 * listener's fragment handler. Only a FileProviderMediaItem whose file exists is saved. The file
 * is read twice, once decoded to a bitmap and once as a raw stream, and MediaSaver writes through
 * MediaStore or a plain file depending on a feature flag. saver.cancelled, set when the save
 * returns without throwing, selects PostAction code 1; otherwise code 0 is posted.
 */
package app.album4

import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import app.io.FileNameUtils
import app.media.MediaSaver
import app.media4.FileProviderMediaItem
import app.media4.MediaItem
import app.media4.PlainFileMediaItem
import app.util.FeatureFlags
import gallery.detail.DetailCutoutCallback
import gallery.detail.PostAction
import java.io.File
import java.io.IOException

suspend fun MediaManager.saveBitmapToGallery(
    mediaItem: MediaItem,
    galleryDir: String?,
    callback: DetailCutoutCallback?,
) {
    val saver = MediaSaver(repository.context, repository.contentResolver, callback)
    // A null galleryDir falls back to a Gallery folder under the public DCIM directory.
    val albumDirPath =
        galleryDir ?: (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + File.separator + "Gallery")
    if (mediaItem is FileProviderMediaItem) {
        val filePath = mediaItem.filePath
        if (filePath != null) {
            val cachedFile = File(filePath)
            if (cachedFile.exists()) {
                val inputStream = cachedFile.inputStream()
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()
                // A fresh stream is needed because decoding consumed the first one.
                val stream2 = cachedFile.inputStream()
                // The target keeps the cached file's name from FileNameUtils, placed under
                // albumDirPath.
                val filePath = "$albumDirPath${File.separator}${FileNameUtils.getFileName(filePath)}"
                try {
                    val fileUri = if (FeatureFlags.usesMediaStoreApi()) {
                        saver.saveToMediaStore(filePath, mediaItem.mimeType, bitmap, stream2)
                    } else {
                        saver.saveToFile(filePath, mediaItem.mimeType, bitmap, stream2)
                    }
                    // A null URI leads to a media scanner pass over the path.
                    if (fileUri == null) {
                        MediaScannerConnection.scanFile(
                            saver.context, arrayOf<String>(filePath), arrayOf<String>(mediaItem.mimeType), null
                        )
                    }
                    saver.cancelled = true
                } catch (e: IOException) {
                } catch (e: IllegalArgumentException) {
                }
                stream2.close()
            }
        }
    } else if (mediaItem is PlainFileMediaItem) {
        // Items of this type are not saved.
    }

    val listener = saver.listener
    // Without a listener, nothing is posted.
    if (saver.cancelled) {
        if (listener != null) {
            listener.fragment.handler2.post(
                PostAction(
                    listener.fragment, 1
                )
            )
        }
    } else if (listener != null) {
        listener.fragment.handler2.post(
            PostAction(
                listener.fragment, 0
            )
        )
    }
}
