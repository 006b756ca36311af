package app.media.geo

import androidx.lifecycle.k1_2
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.adapter.MediaDao2
import app.media4.ImageItem
import app.media4.VideoItem
import app.format.TimeFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Reloads recycled images and videos whose recycledDate is at or before the cutoff (their time in
 * the bin is over) and deletes them through the DAO. It then runs aggregation, takes either the first-load path or the update
 * path, and reports the collected records to the recycle-bin callback.
 */
class RecycledReloadCoroutine(
    val repository: MediaRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Recycled images dated at or before the cutoff time
        val now = TimeFormatter.getCutoffTime()
        val imageDao = repository.mediaDao as MediaDao2
        val imageQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC",
                1
            )
        // Bind indexes start at 1 and match the single placeholder in the query.
        imageQuery.bindLong(1, now)
        val imageDb = imageDao.database
        // This throws if it is called inside a suspending Room transaction, because the blocking
        // query below must not run there.
        imageDb.assertNotSuspendingTransaction()
        // Passing false means the cursor is not copied into memory first, and no cancellation
        // signal is given, so the query runs to completion.
        val imageCursor = query(imageDb, imageQuery, false, null)
        // The finally block closes the cursor and releases the pooled query even when a column
        // lookup throws. getColumnIndexOrThrow throws IllegalArgumentException if the table lacks
        // a column.
        val imageItems = try {
            val orientationIdx = getColumnIndexOrThrow(imageCursor, "orientation")
            val idIdx = getColumnIndexOrThrow(imageCursor, "_id")
            val titleIdx = getColumnIndexOrThrow(imageCursor, "title")
            val displayNameIdx = getColumnIndexOrThrow(imageCursor, "_display_name")
            val mimeTypeIdx = getColumnIndexOrThrow(imageCursor, "mime_type")
            val widthIdx = getColumnIndexOrThrow(imageCursor, "width")
            val heightIdx = getColumnIndexOrThrow(imageCursor, "height")
            val sizeIdx = getColumnIndexOrThrow(imageCursor, "_size")
            val dataIdx = getColumnIndexOrThrow(imageCursor, "_data")
            val bucketIdIdx = getColumnIndexOrThrow(imageCursor, "bucket_id")
            val bucketDisplayNameIdx = getColumnIndexOrThrow(imageCursor, "bucket_display_name")
            val latitudeIdx = getColumnIndexOrThrow(imageCursor, "latitude")
            val longitudeIdx = getColumnIndexOrThrow(imageCursor, "longitude")
            val favoriteIdx = getColumnIndexOrThrow(imageCursor, "favorite")
            val privateIdx = getColumnIndexOrThrow(imageCursor, "private")
            val privatePathIdx = getColumnIndexOrThrow(imageCursor, "privatePath")
            val recycledIdx = getColumnIndexOrThrow(imageCursor, "recycled")
            val recycledDateIdx = getColumnIndexOrThrow(imageCursor, "recycledDate")
            val recycleBinIdx = getColumnIndexOrThrow(imageCursor, "recycleBinPath")
            val addressIdx = getColumnIndexOrThrow(imageCursor, "address")
            val adminIdx = getColumnIndexOrThrow(imageCursor, "admin")
            val localityIdx = getColumnIndexOrThrow(imageCursor, "locality")
            val thoroughfareIdx = getColumnIndexOrThrow(imageCursor, "thoroughfare")
            val countryNameIdx = getColumnIndexOrThrow(imageCursor, "countryName")
            val clickTimesIdx = getColumnIndexOrThrow(imageCursor, "clickTimes")
            val labelIdx = getColumnIndexOrThrow(imageCursor, "label")
            val dateTakenIdx = getColumnIndexOrThrow(imageCursor, "datetaken")
            val dateAddedIdx = getColumnIndexOrThrow(imageCursor, "date_added")
            val dateModifiedIdx = getColumnIndexOrThrow(imageCursor, "date_modified")
            val mediaYearIdx = getColumnIndexOrThrow(imageCursor, "mediaYear")
            val mediaMonthIdx = getColumnIndexOrThrow(imageCursor, "mediaMonth")
            val mediaDayIdx = getColumnIndexOrThrow(imageCursor, "mediaDay")
            val mediaTimelineIdx = getColumnIndexOrThrow(imageCursor, "mediaTimelineMonth")

            // Presized to the row count; with no matching rows the list stays empty and an empty
            // update follows.
            val list = ArrayList<ImageItem>(imageCursor.count)
            while (imageCursor.moveToNext()) {
                // Text columns are checked with isNull before reading so that a NULL becomes a
                // null field. Numeric columns are read directly. Columns and fields are paired by
                // position in this block, not by matching names (recycled fills hasCachedFile,
                // address fills secondaryPath), so keep each pair as written.
                val item = ImageItem(imageCursor.getInt(idIdx))
                item.orientation = imageCursor.getInt(orientationIdx)
                item.title = if (imageCursor.isNull(titleIdx)) null else imageCursor.getString(titleIdx)
                item.displayName = if (imageCursor.isNull(displayNameIdx)) null else imageCursor.getString(displayNameIdx)
                item.mimeType = if (imageCursor.isNull(mimeTypeIdx)) null else imageCursor.getString(mimeTypeIdx)
                item.width = imageCursor.getInt(widthIdx)
                item.height = imageCursor.getInt(heightIdx)
                item.size = imageCursor.getInt(sizeIdx)
                item.filePath = if (imageCursor.isNull(dataIdx)) null else imageCursor.getString(dataIdx)
                item.bucketId = imageCursor.getInt(bucketIdIdx)
                item.bucketDisplayName = if (imageCursor.isNull(bucketDisplayNameIdx)) null else imageCursor.getString(bucketDisplayNameIdx)
                item.latitude = imageCursor.getDouble(latitudeIdx)
                item.longitude = imageCursor.getDouble(longitudeIdx)
                item.isFavorite = imageCursor.getInt(favoriteIdx) != 0
                item.hasLocalFile = imageCursor.getInt(privateIdx) != 0
                item.localPath = if (imageCursor.isNull(privatePathIdx)) null else imageCursor.getString(privatePathIdx)
                // Always true for these rows, because the query keeps only recycled != 0.
                item.hasCachedFile = imageCursor.getInt(recycledIdx) != 0
                // By the WHERE clause this value is never later than the cutoff bound above.
                item.trashDate = imageCursor.getLong(recycledDateIdx)
                item.recycleBinPath = if (imageCursor.isNull(recycleBinIdx)) null else imageCursor.getString(recycleBinIdx)
                item.secondaryPath = if (imageCursor.isNull(addressIdx)) null else imageCursor.getString(addressIdx)
                item.tertiaryPath = if (imageCursor.isNull(adminIdx)) null else imageCursor.getString(adminIdx)
                item.extra1 = if (imageCursor.isNull(localityIdx)) null else imageCursor.getString(localityIdx)
                item.extra2 = if (imageCursor.isNull(thoroughfareIdx)) null else imageCursor.getString(thoroughfareIdx)
                item.extra3 = if (imageCursor.isNull(countryNameIdx)) null else imageCursor.getString(countryNameIdx)
                item.flags = imageCursor.getInt(clickTimesIdx)
                item.tag = if (imageCursor.isNull(labelIdx)) null else imageCursor.getString(labelIdx)
                item.dateTaken = imageCursor.getLong(dateTakenIdx)
                item.dateAdded = imageCursor.getLong(dateAddedIdx)
                item.dateModified = imageCursor.getLong(dateModifiedIdx)
                item.signature = if (imageCursor.isNull(mediaYearIdx)) null else imageCursor.getString(mediaYearIdx)
                item.folderName = if (imageCursor.isNull(mediaMonthIdx)) null else imageCursor.getString(mediaMonthIdx)
                item.fileName = if (imageCursor.isNull(mediaDayIdx)) null else imageCursor.getString(mediaDayIdx)
                item.extension = if (imageCursor.isNull(mediaTimelineIdx)) null else imageCursor.getString(mediaTimelineIdx)
                list.add(item)
            }
            list
        } finally {
            imageCursor.close()
            imageQuery.release()
        }
        // Runs only after the cursor is closed and the query released, so no cursor stays open
        // during the write.
        imageDao.deleteImages(imageItems)

        val videoDao = repository.mediaDao as MediaDao2
        val videoNow = TimeFormatter.getCutoffTime()
        val videoQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC",
                1
            )
        videoQuery.bindLong(1, videoNow)
        val videoDb = videoDao.database
        videoDb.assertNotSuspendingTransaction()
        val videoCursor = query(videoDb, videoQuery, false, null)
        // Same read as the image block, plus duration and resolution; the same column-to-field
        // pairing applies.
        val videoItems = try {
            val durationIdx = getColumnIndexOrThrow(videoCursor, "duration")
            val resolutionIdx = getColumnIndexOrThrow(videoCursor, "resolution")
            val idIdx = getColumnIndexOrThrow(videoCursor, "_id")
            val titleIdx = getColumnIndexOrThrow(videoCursor, "title")
            val displayNameIdx = getColumnIndexOrThrow(videoCursor, "_display_name")
            val mimeTypeIdx = getColumnIndexOrThrow(videoCursor, "mime_type")
            val widthIdx = getColumnIndexOrThrow(videoCursor, "width")
            val heightIdx = getColumnIndexOrThrow(videoCursor, "height")
            val sizeIdx = getColumnIndexOrThrow(videoCursor, "_size")
            val dataIdx = getColumnIndexOrThrow(videoCursor, "_data")
            val bucketIdIdx = getColumnIndexOrThrow(videoCursor, "bucket_id")
            val bucketDisplayNameIdx = getColumnIndexOrThrow(videoCursor, "bucket_display_name")
            val latitudeIdx = getColumnIndexOrThrow(videoCursor, "latitude")
            val longitudeIdx = getColumnIndexOrThrow(videoCursor, "longitude")
            val favoriteIdx = getColumnIndexOrThrow(videoCursor, "favorite")
            val privateIdx = getColumnIndexOrThrow(videoCursor, "private")
            val privatePathIdx = getColumnIndexOrThrow(videoCursor, "privatePath")
            val recycledIdx = getColumnIndexOrThrow(videoCursor, "recycled")
            val recycledDateIdx = getColumnIndexOrThrow(videoCursor, "recycledDate")
            val recycleBinIdx = getColumnIndexOrThrow(videoCursor, "recycleBinPath")
            val addressIdx = getColumnIndexOrThrow(videoCursor, "address")
            val adminIdx = getColumnIndexOrThrow(videoCursor, "admin")
            val localityIdx = getColumnIndexOrThrow(videoCursor, "locality")
            val thoroughfareIdx = getColumnIndexOrThrow(videoCursor, "thoroughfare")
            val countryNameIdx = getColumnIndexOrThrow(videoCursor, "countryName")
            val clickTimesIdx = getColumnIndexOrThrow(videoCursor, "clickTimes")
            val labelIdx = getColumnIndexOrThrow(videoCursor, "label")
            val dateTakenIdx = getColumnIndexOrThrow(videoCursor, "datetaken")
            val dateAddedIdx = getColumnIndexOrThrow(videoCursor, "date_added")
            val dateModifiedIdx = getColumnIndexOrThrow(videoCursor, "date_modified")
            val mediaYearIdx = getColumnIndexOrThrow(videoCursor, "mediaYear")
            val mediaMonthIdx = getColumnIndexOrThrow(videoCursor, "mediaMonth")
            val mediaDayIdx = getColumnIndexOrThrow(videoCursor, "mediaDay")
            val mediaTimelineIdx = getColumnIndexOrThrow(videoCursor, "mediaTimelineMonth")

            val list = ArrayList<VideoItem>(videoCursor.count)
            while (videoCursor.moveToNext()) {
                val item = VideoItem(videoCursor.getInt(idIdx))
                item.duration = videoCursor.getLong(durationIdx)
                item.resolution = if (videoCursor.isNull(resolutionIdx)) null else videoCursor.getString(resolutionIdx)
                item.title = if (videoCursor.isNull(titleIdx)) null else videoCursor.getString(titleIdx)
                item.displayName = if (videoCursor.isNull(displayNameIdx)) null else videoCursor.getString(displayNameIdx)
                item.mimeType = if (videoCursor.isNull(mimeTypeIdx)) null else videoCursor.getString(mimeTypeIdx)
                item.width = videoCursor.getInt(widthIdx)
                item.height = videoCursor.getInt(heightIdx)
                item.size = videoCursor.getInt(sizeIdx)
                item.filePath = if (videoCursor.isNull(dataIdx)) null else videoCursor.getString(dataIdx)
                item.bucketId = videoCursor.getInt(bucketIdIdx)
                item.bucketDisplayName = if (videoCursor.isNull(bucketDisplayNameIdx)) null else videoCursor.getString(bucketDisplayNameIdx)
                item.latitude = videoCursor.getDouble(latitudeIdx)
                item.longitude = videoCursor.getDouble(longitudeIdx)
                item.isFavorite = videoCursor.getInt(favoriteIdx) != 0
                item.hasLocalFile = videoCursor.getInt(privateIdx) != 0
                item.localPath = if (videoCursor.isNull(privatePathIdx)) null else videoCursor.getString(privatePathIdx)
                item.hasCachedFile = videoCursor.getInt(recycledIdx) != 0
                item.trashDate = videoCursor.getLong(recycledDateIdx)
                item.recycleBinPath = if (videoCursor.isNull(recycleBinIdx)) null else videoCursor.getString(recycleBinIdx)
                item.secondaryPath = if (videoCursor.isNull(addressIdx)) null else videoCursor.getString(addressIdx)
                item.tertiaryPath = if (videoCursor.isNull(adminIdx)) null else videoCursor.getString(adminIdx)
                item.extra1 = if (videoCursor.isNull(localityIdx)) null else videoCursor.getString(localityIdx)
                item.extra2 = if (videoCursor.isNull(thoroughfareIdx)) null else videoCursor.getString(thoroughfareIdx)
                item.extra3 = if (videoCursor.isNull(countryNameIdx)) null else videoCursor.getString(countryNameIdx)
                item.flags = videoCursor.getInt(clickTimesIdx)
                item.tag = if (videoCursor.isNull(labelIdx)) null else videoCursor.getString(labelIdx)
                item.dateTaken = videoCursor.getLong(dateTakenIdx)
                item.dateAdded = videoCursor.getLong(dateAddedIdx)
                item.dateModified = videoCursor.getLong(dateModifiedIdx)
                item.signature = if (videoCursor.isNull(mediaYearIdx)) null else videoCursor.getString(mediaYearIdx)
                item.folderName = if (videoCursor.isNull(mediaMonthIdx)) null else videoCursor.getString(mediaMonthIdx)
                item.fileName = if (videoCursor.isNull(mediaDayIdx)) null else videoCursor.getString(mediaDayIdx)
                item.extension = if (videoCursor.isNull(mediaTimelineIdx)) null else videoCursor.getString(mediaTimelineIdx)
                list.add(item)
            }
            list
        } finally {
            videoCursor.close()
            videoQuery.release()
        }
        videoDao.deleteVideos(videoItems)

        // The holders let the aggregation blocks replace the lists. They start as empty lists so
        // the isNotEmpty checks and the final callback still work if a block never assigns one.
        val imageRecord = Ref.ObjectRef<List<Any>>()
        imageRecord.element = ArrayList<Any>()
        val videoRecord = Ref.ObjectRef<List<Any>>()
        videoRecord.element = ArrayList<Any>()

        // Both blocks start before either is awaited, so they run concurrently in this scope.
        // await rethrows a block's failure and skips everything after it.
        val imageJob = scope.async { FetchStateLambda(repository, null, imageRecord).invokeSuspend(Unit) }
        val videoJob = scope.async { FetchMetaLambda(repository, null, videoRecord).invokeSuspend(Unit) }
        imageJob.await()
        videoJob.await()

        // The flag is captured before it is reset, so the publish job sees the value from before
        // the reset.
        val hasChanges = repository.hasPendingReload
        // Launched in the repository scope and not awaited, so it can still be running after this
        // coroutine returns.
        repository.scope.launch { CollectAndPublishJob(repository).run(this) }
        repository.hasPendingReload = false
        repository.scope.launch { ImageListRefreshAction(repository, null).invokeSuspend(Unit) }

        // True when the first load ran or any update job was started
        val changed: Boolean
        // The first run takes this path and sets isUpdating, so later runs take the update branch.
        if (!repository.isUpdating) {
            repository.scope.launch { SaveListAction(repository, null, imageRecord).invokeSuspend(Unit) }
            repository.bucketLoader.load(repository.imageList)
            changed = true
            repository.isUpdating = true
        } else {
            // Update jobs start only for non-empty record lists, and both start before either is
            // awaited so they overlap.
            val albumJob =
                if (imageRecord.element.isNotEmpty()) {
                    scope.async { SaveListAction(repository, null, imageRecord).invokeSuspend(Unit) }
                } else {
                    null
                }
            val mediaJob =
                if (videoRecord.element.isNotEmpty()) {
                    scope.async { ListUpdateAction(repository, null, videoRecord).invokeSuspend(Unit) }
                } else {
                    null
                }
            // Counts as changed when any job was started, whatever that job later does.
            changed = albumJob != null || mediaJob != null
            albumJob?.await()
            mediaJob?.await()
        }

        // No notification is sent when there was no change or no observer is registered.
        if (changed && repository.observer != null) {
            k1_2.c()
        }
        // Cleared on every completed run, on either branch.
        repository.isInitialized = false
        // Receives the lists as the blocks above left them, which may be the initial empty lists.
        repository.recycleBinCallback?.invoke(imageRecord.element, videoRecord.element)
    }
}
