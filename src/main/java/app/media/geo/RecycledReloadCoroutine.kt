/*
 * Works in two stages inside one suspend call. First, for ImageItem and then VideoItem, it binds a
 * cutoff into a Room query, resolves each column index once, maps every cursor row by hand into an
 * item and hands the whole list to the DAO for deletion, closing the cursor and releasing the
 * query on every exit. Second, it fills two shared Ref holders through concurrent fetch lambdas
 * and starts refresh jobs on the repository's own scope. It also reads and writes the repository
 * flags isUpdating, hasPendingReload and isInitialized. Both deletions finish before the fetches
 * start.
 */
package app.media.geo

import androidx.lifecycle.k1_2
import androidx.room.RoomSQLiteQuery
import app.db.RoomCursorUtil as CursorUtil
import app.db.RoomDbUtil as DBUtil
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

    /**
     * The scope passed in owns the async fetch and update jobs awaited here, while the launched
     * refresh jobs go to repository.scope and are not awaited.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Recycled images dated at or before the cutoff time
        val now = TimeFormatter.getCutoffTime()
        // The cast exposes the database and the delete methods; it throws ClassCastException if
        // mediaDao is another type.
        val imageDao = repository.mediaDao as MediaDao2
        // The second argument to acquire is the number of bound parameters, one for the single
        // placeholder; rows come newest first by datetaken, with _id breaking ties.
        val imageQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC",
                1
            )
        // SQLite binding indexes start at 1, so this targets the only placeholder; the <=
        // comparison includes rows whose recycledDate equals the cutoff.
        imageQuery.bindLong(1, now)
        val imageDb = imageDao.database
        // Room's guard against running this blocking query inside a suspending transaction from
        // the wrong thread; it throws rather than proceeding.
        imageDb.assertNotSuspendingTransaction()
        val imageCursor = DBUtil.query(imageDb, imageQuery, false, null)
        // The try block yields the built list as its value, and finally closes the cursor and
        // returns the query to Room's pool on both normal exit and exception.
        val imageItems = try {
            // All indexes are resolved once, before iterating; getColumnIndexOrThrow throws if a
            // name is absent, which ends invoke before this list is deleted.
            val orientationIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "orientation")
            val idIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "_id")
            val titleIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "title")
            val displayNameIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "_display_name")
            val mimeTypeIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "mime_type")
            val widthIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "width")
            val heightIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "height")
            val sizeIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "_size")
            val dataIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "_data")
            val bucketIdIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "bucket_id")
            val bucketDisplayNameIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "bucket_display_name")
            val latitudeIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "latitude")
            val longitudeIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "longitude")
            val favoriteIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "favorite")
            val privateIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "private")
            val privatePathIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "privatePath")
            val recycledIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycled")
            val recycledDateIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycledDate")
            val recycleBinIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycleBinPath")
            val addressIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "address")
            val adminIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "admin")
            val localityIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "locality")
            val thoroughfareIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "thoroughfare")
            val countryNameIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "countryName")
            val clickTimesIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "clickTimes")
            val labelIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "label")
            val dateTakenIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "datetaken")
            val dateAddedIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "date_added")
            val dateModifiedIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "date_modified")
            val mediaYearIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaYear")
            val mediaMonthIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaMonth")
            val mediaDayIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaDay")
            val mediaTimelineIdx = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaTimelineMonth")

            // Capacity comes from the row count, so a result of 12 rows fills the list without
            // resizing; an empty result leaves the list empty and the loop never runs.
            val list = ArrayList<ImageItem>(imageCursor.count)
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited exactly once.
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
                // Integer flags become booleans by != 0, so 1, 2 or -1 all read as true and only 0
                // reads false.
                item.isFavorite = imageCursor.getInt(favoriteIdx) != 0
                item.hasLocalFile = imageCursor.getInt(privateIdx) != 0
                item.localPath = if (imageCursor.isNull(privatePathIdx)) null else imageCursor.getString(privatePathIdx)
                item.hasCachedFile = imageCursor.getInt(recycledIdx) != 0
                // This is the column the WHERE clause compared against the cutoff, so every item
                // built here has trashDate at or below now.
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
        // All matched images go to the DAO in one call; the list is empty when no row passed the
        // cutoff.
        imageDao.deleteImages(imageItems)

        // Same DAO and cast as for images; the video pass repeats the image pass with two extra
        // columns.
        val videoDao = repository.mediaDao as MediaDao2
        // The cutoff is fetched again instead of reusing now, so the video query uses whatever
        // getCutoffTime returns at this point.
        val videoNow = TimeFormatter.getCutoffTime()
        val videoQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC",
                1
            )
        videoQuery.bindLong(1, videoNow)
        val videoDb = videoDao.database
        videoDb.assertNotSuspendingTransaction()
        val videoCursor = DBUtil.query(videoDb, videoQuery, false, null)
        val videoItems = try {
            // duration and resolution are read only from the video table; the other indexes mirror
            // the image pass.
            val durationIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "duration")
            val resolutionIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "resolution")
            val idIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "_id")
            val titleIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "title")
            val displayNameIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "_display_name")
            val mimeTypeIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "mime_type")
            val widthIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "width")
            val heightIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "height")
            val sizeIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "_size")
            val dataIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "_data")
            val bucketIdIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "bucket_id")
            val bucketDisplayNameIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "bucket_display_name")
            val latitudeIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "latitude")
            val longitudeIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "longitude")
            val favoriteIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "favorite")
            val privateIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "private")
            val privatePathIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "privatePath")
            val recycledIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycled")
            val recycledDateIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycledDate")
            val recycleBinIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycleBinPath")
            val addressIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "address")
            val adminIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "admin")
            val localityIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "locality")
            val thoroughfareIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "thoroughfare")
            val countryNameIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "countryName")
            val clickTimesIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "clickTimes")
            val labelIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "label")
            val dateTakenIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "datetaken")
            val dateAddedIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "date_added")
            val dateModifiedIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "date_modified")
            val mediaYearIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaYear")
            val mediaMonthIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaMonth")
            val mediaDayIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaDay")
            val mediaTimelineIdx = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaTimelineMonth")

            // Same row-to-field pairing as the image loop, including recycled into hasCachedFile
            // and address into secondaryPath, plus duration as Long and resolution as nullable
            // text.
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
        // Runs only after the image delete has returned, since both calls run in sequence in this
        // coroutine.
        videoDao.deleteVideos(videoItems)

        // Each holder gives a fetch lambda a slot it can replace; starting as empty lists means
        // the emptiness checks and the final callback read a list even if a lambda stores nothing.
        val imageRecord = Ref.ObjectRef<List<Any>>()
        imageRecord.element = ArrayList<Any>()
        val videoRecord = Ref.ObjectRef<List<Any>>()
        videoRecord.element = ArrayList<Any>()

        // Both fetches run concurrently as children of scope; their return values are discarded
        // because the records come back through the holders.
        val imageJob = scope.async { FetchStateLambda(repository, null, imageRecord).invokeSuspend(Unit) }
        val videoJob = scope.async { FetchMetaLambda(repository, null, videoRecord).invokeSuspend(Unit) }
        // Awaiting both before reading the holders means the checks below see completed fetches;
        // await also rethrows a failure from either fetch, ending invoke there.
        imageJob.await()
        videoJob.await()

        val hasChanges = repository.hasPendingReload
        // launch returns at once, so CollectAndPublishJob and ImageListRefreshAction may still be
        // running while the branch below executes.
        repository.scope.launch { CollectAndPublishJob(repository).run(this) }
        // Cleared right after the collect job is launched, not after it finishes.
        repository.hasPendingReload = false
        repository.scope.launch { ImageListRefreshAction(repository, null).invokeSuspend(Unit) }

        // True when the first load ran or any update job was started
        val changed: Boolean
        // First-load path, taken while isUpdating is false; setting it true sends later runs to
        // the update path for as long as it stays true.
        if (!repository.isUpdating) {
            // The save is launched without waiting, while bucketLoader.load runs inline on the
            // current imageList; changed is set true whatever the holders contain.
            repository.scope.launch { SaveListAction(repository, null, imageRecord).invokeSuspend(Unit) }
            repository.bucketLoader.load(repository.imageList)
            changed = true
            repository.isUpdating = true
        } else {
            // Update path: a job starts only for a non-empty holder. With 3 image records and 0
            // video records, albumJob starts, mediaJob is null and changed is true; with both
            // empty, no job starts and changed is false.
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
            changed = albumJob != null || mediaJob != null
            // Started jobs are awaited so that the notification and the callback below come after
            // them; a null job is skipped.
            albumJob?.await()
            mediaJob?.await()
        }

        // The call is made only when something changed and an observer is registered.
        if (changed && repository.observer != null) {
            k1_2.c()
        }
        // Set false at the end of every run that reaches this point, on both paths.
        repository.isInitialized = false
        // The callback receives both holder lists as they stand after all awaits, possibly empty;
        // when no callback is set, nothing is called.
        repository.recycleBinCallback?.invoke(imageRecord.element, videoRecord.element)
    }
}
