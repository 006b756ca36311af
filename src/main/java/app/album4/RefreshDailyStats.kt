/*
 * Picks often-opened media from the previous calendar year, stores them as featured entries, and
 * then runs two stored update statements. invoke reads every ImageItem row and then every
 * VideoItem row that has at least five clicks and is neither private nor recycled. It maps each
 * cursor row into a model object field by field. Both lists are then filtered to rows whose
 * mediaYear equals last year and wrapped with that year. They are inserted only when the combined
 * count reaches ten. The remove statement and then the mark statement run on every call, each in
 * its own transaction.
 */
package app.album4

import android.database.Cursor
import androidx.lifecycle.k1_2
import androidx.room.RoomSQLiteQuery
import app.db.RoomCursorUtil as CursorUtil
import app.db.RoomDbUtil as DBUtil
import app.db.adapter.MediaDao2
import app.media4.ExtraLabelMediaItem
import app.media4.ExtraTextMediaItem
import app.media4.ImageItem
import app.media4.VideoItem
import app.format.TimeFormatter
import gallery.startup.TimeViewModel as MediaViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspend function of a CoroutineScope so it can be passed where that type is
 * expected; the scope argument itself is never used.
 */
class RefreshDailyStats(
    private val viewModel: MediaViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * All database work below is blocking and runs inline with no dispatcher switch, so it runs on
     * whatever thread the caller's coroutine uses.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // This cast throws ClassCastException if repository.mediaDao is any other type; the
        // database, both featured adapters and both stored statements used below come from
        // MediaDao2.
        val dao = repository.mediaDao as MediaDao2
        // Only rows with clickTimes of five or more that are neither private nor recycled are
        // selected; a row with 4 clicks is skipped and one with 5 is kept. The 0 means the query
        // has no bind arguments.
        val imageQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM ImageItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0", 0
        )
        val database = dao.database
        // Room's assertNotSuspendingTransaction throws when called inside a suspending
        // transaction, so this blocking read refuses to run in one.
        database.assertNotSuspendingTransaction()
        // This method owns the cursor: the finally block closes it and releases the pooled query
        // even when a column lookup or a row read throws, in which case the exception propagates
        // and nothing is inserted.
        val imageCursor: Cursor = DBUtil.query(database, imageQuery, false, null)
        val images: ArrayList<ImageItem>
        try {
            // Column positions are resolved by name once, before the loop, so each row is read by
            // cached index instead of repeating the name lookups.
            val orientationIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "orientation")
            val idIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_id")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "title")
            val displayNameIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_display_name")
            val mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mime_type")
            val widthIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "width")
            val heightIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "height")
            val sizeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_size")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "_data")
            val bucketIdIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "bucket_id")
            val bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "bucket_display_name")
            val latitudeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "latitude")
            val longitudeIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "longitude")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "favorite")
            val privateIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "private")
            val privatePathIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "privatePath")
            val recycledIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycled")
            val recycledDateIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycledDate")
            val recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "recycleBinPath")
            val addressIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "address")
            val adminIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "admin")
            val localityIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "locality")
            val thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "thoroughfare")
            val countryNameIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "countryName")
            val clickTimesIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "clickTimes")
            val labelIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "label")
            val dateTakenIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "datetaken")
            val dateAddedIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "date_added")
            val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "date_modified")
            val mediaYearIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaYear")
            val mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaMonth")
            val mediaDayIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaDay")
            val mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(imageCursor, "mediaTimelineMonth")
            // The list is presized to the cursor's row count, so it does not grow while rows are
            // added.
            images = ArrayList(imageCursor.count)
            // A fresh cursor starts before the first row, so this loop visits each row exactly
            // once; an empty result leaves images empty.
            while (imageCursor.moveToNext()) {
                // The id goes into the constructor, and every other column is copied onto the item
                // through a setter.
                val image = ImageItem(imageCursor.getInt(idIndex))
                image.orientation = imageCursor.getInt(orientationIndex)
                // Text columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
                // rather than whatever getString would yield.
                image.title = if (imageCursor.isNull(titleIndex)) null else imageCursor.getString(titleIndex)
                image.displayName = if (imageCursor.isNull(displayNameIndex)) null else imageCursor.getString(displayNameIndex)
                image.mimeType = if (imageCursor.isNull(mimeTypeIndex)) null else imageCursor.getString(mimeTypeIndex)
                // Numeric columns are read without a null check, so a NULL cell gets whatever
                // getInt, getLong or getDouble returns for it.
                image.width = imageCursor.getInt(widthIndex)
                image.height = imageCursor.getInt(heightIndex)
                image.size = imageCursor.getInt(sizeIndex)
                image.path = if (imageCursor.isNull(pathIndex)) null else imageCursor.getString(pathIndex)
                image.bucketId = imageCursor.getInt(bucketIdIndex)
                image.bucketDisplayName = if (imageCursor.isNull(bucketDisplayNameIndex)) null else imageCursor.getString(bucketDisplayNameIndex)
                image.latitude = imageCursor.getDouble(latitudeIndex)
                image.longitude = imageCursor.getDouble(longitudeIndex)
                // Boolean flags are stored as integers: any nonzero value reads as true and only 0
                // reads as false.
                image.isFavorite = imageCursor.getInt(favoriteIndex) != 0
                image.isPrivate = imageCursor.getInt(privateIndex) != 0
                image.privatePath = if (imageCursor.isNull(privatePathIndex)) null else imageCursor.getString(privatePathIndex)
                image.isRecycled = imageCursor.getInt(recycledIndex) != 0
                image.recycledDate = imageCursor.getLong(recycledDateIndex)
                image.recycleBinPath = if (imageCursor.isNull(recycleBinPathIndex)) null else imageCursor.getString(recycleBinPathIndex)
                image.address = if (imageCursor.isNull(addressIndex)) null else imageCursor.getString(addressIndex)
                image.admin = if (imageCursor.isNull(adminIndex)) null else imageCursor.getString(adminIndex)
                image.locality = if (imageCursor.isNull(localityIndex)) null else imageCursor.getString(localityIndex)
                image.thoroughfare = if (imageCursor.isNull(thoroughfareIndex)) null else imageCursor.getString(thoroughfareIndex)
                image.countryName = if (imageCursor.isNull(countryNameIndex)) null else imageCursor.getString(countryNameIndex)
                image.clickTimes = imageCursor.getInt(clickTimesIndex)
                image.label = if (imageCursor.isNull(labelIndex)) null else imageCursor.getString(labelIndex)
                image.dateTaken = imageCursor.getLong(dateTakenIndex)
                image.dateAdded = imageCursor.getLong(dateAddedIndex)
                image.dateModified = imageCursor.getLong(dateModifiedIndex)
                // mediaYear is kept as text; it is the field later compared with last year's
                // signature, so its exact string form matters.
                image.mediaYear = if (imageCursor.isNull(mediaYearIndex)) null else imageCursor.getString(mediaYearIndex)
                // The mediaMonth column feeds the month property, not a property named mediaMonth.
                image.month = if (imageCursor.isNull(mediaMonthIndex)) null else imageCursor.getString(mediaMonthIndex)
                image.mediaDay = if (imageCursor.isNull(mediaDayIndex)) null else imageCursor.getString(mediaDayIndex)
                image.mediaTimelineMonth = if (imageCursor.isNull(mediaTimelineMonthIndex)) null else imageCursor.getString(mediaTimelineMonthIndex)
                images.add(image)
            }
        } finally {
            // The cursor is closed before the query is released, so the query goes back to Room's
            // pool only after its cursor is finished.
            imageCursor.close()
            imageQuery.release()
        }
        // This uses the same filter on VideoItem, and it runs only after the image cursor is
        // closed, so the two cursors are never open at the same time.
        val videoQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM VideoItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0", 0
        )
        database.assertNotSuspendingTransaction()
        // Ownership is the same as for the image cursor: the finally block below closes it and
        // releases videoQuery even when reading fails, and the exception propagates.
        val videoCursor: Cursor = DBUtil.query(database, videoQuery, false, null)
        val videos: ArrayList<VideoItem>
        try {
            // Video rows add duration and resolution to the column set the image query reads; the
            // rest of the mapping mirrors the image loop field for field.
            val durationIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "duration")
            val resolutionIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "resolution")
            val idIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_id")
            val titleIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "title")
            val displayNameIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_display_name")
            val mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mime_type")
            val widthIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "width")
            val heightIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "height")
            val sizeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_size")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "_data")
            val bucketIdIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "bucket_id")
            val bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "bucket_display_name")
            val latitudeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "latitude")
            val longitudeIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "longitude")
            val favoriteIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "favorite")
            val privateIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "private")
            val privatePathIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "privatePath")
            val recycledIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycled")
            val recycledDateIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycledDate")
            val recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "recycleBinPath")
            val addressIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "address")
            val adminIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "admin")
            val localityIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "locality")
            val thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "thoroughfare")
            val countryNameIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "countryName")
            val clickTimesIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "clickTimes")
            val labelIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "label")
            val dateTakenIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "datetaken")
            val dateAddedIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "date_added")
            val dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "date_modified")
            val mediaYearIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaYear")
            val mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaMonth")
            val mediaDayIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaDay")
            val mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "mediaTimelineMonth")
            // The list is presized to the row count, and an empty result leaves videos empty.
            videos = ArrayList(videoCursor.count)
            while (videoCursor.moveToNext()) {
                val video = VideoItem(videoCursor.getInt(idIndex))
                // duration is read as a long without a null check, while resolution is nullable
                // text guarded by isNull.
                video.duration = videoCursor.getLong(durationIndex)
                video.resolution = if (videoCursor.isNull(resolutionIndex)) null else videoCursor.getString(resolutionIndex)
                video.title = if (videoCursor.isNull(titleIndex)) null else videoCursor.getString(titleIndex)
                video.displayName = if (videoCursor.isNull(displayNameIndex)) null else videoCursor.getString(displayNameIndex)
                video.mimeType = if (videoCursor.isNull(mimeTypeIndex)) null else videoCursor.getString(mimeTypeIndex)
                video.width = videoCursor.getInt(widthIndex)
                video.height = videoCursor.getInt(heightIndex)
                video.size = videoCursor.getInt(sizeIndex)
                video.path = if (videoCursor.isNull(pathIndex)) null else videoCursor.getString(pathIndex)
                video.bucketId = videoCursor.getInt(bucketIdIndex)
                video.bucketDisplayName = if (videoCursor.isNull(bucketDisplayNameIndex)) null else videoCursor.getString(bucketDisplayNameIndex)
                video.latitude = videoCursor.getDouble(latitudeIndex)
                video.longitude = videoCursor.getDouble(longitudeIndex)
                video.isFavorite = videoCursor.getInt(favoriteIndex) != 0
                video.isPrivate = videoCursor.getInt(privateIndex) != 0
                video.privatePath = if (videoCursor.isNull(privatePathIndex)) null else videoCursor.getString(privatePathIndex)
                video.isRecycled = videoCursor.getInt(recycledIndex) != 0
                video.recycledDate = videoCursor.getLong(recycledDateIndex)
                video.recycleBinPath = if (videoCursor.isNull(recycleBinPathIndex)) null else videoCursor.getString(recycleBinPathIndex)
                video.address = if (videoCursor.isNull(addressIndex)) null else videoCursor.getString(addressIndex)
                video.admin = if (videoCursor.isNull(adminIndex)) null else videoCursor.getString(adminIndex)
                video.locality = if (videoCursor.isNull(localityIndex)) null else videoCursor.getString(localityIndex)
                video.thoroughfare = if (videoCursor.isNull(thoroughfareIndex)) null else videoCursor.getString(thoroughfareIndex)
                video.countryName = if (videoCursor.isNull(countryNameIndex)) null else videoCursor.getString(countryNameIndex)
                video.clickTimes = videoCursor.getInt(clickTimesIndex)
                video.label = if (videoCursor.isNull(labelIndex)) null else videoCursor.getString(labelIndex)
                video.dateTaken = videoCursor.getLong(dateTakenIndex)
                video.dateAdded = videoCursor.getLong(dateAddedIndex)
                video.dateModified = videoCursor.getLong(dateModifiedIndex)
                video.mediaYear = if (videoCursor.isNull(mediaYearIndex)) null else videoCursor.getString(mediaYearIndex)
                video.month = if (videoCursor.isNull(mediaMonthIndex)) null else videoCursor.getString(mediaMonthIndex)
                video.mediaDay = if (videoCursor.isNull(mediaDayIndex)) null else videoCursor.getString(mediaDayIndex)
                video.mediaTimelineMonth = if (videoCursor.isNull(mediaTimelineMonthIndex)) null else videoCursor.getString(mediaTimelineMonthIndex)
                videos.add(video)
            }
        } finally {
            // As with images, the cursor closes before its pooled query is released.
            videoCursor.close()
            videoQuery.release()
        }
        // formatYear turns the current wall-clock time into a year string; the toInt below throws
        // NumberFormatException if that string is not a plain integer.
        val year = TimeFormatter.formatYear(System.currentTimeMillis())
        val featuredImages = ArrayList<ExtraTextMediaItem>()
        val featuredVideos = ArrayList<ExtraLabelMediaItem>()
        // One is subtracted to target the previous year, and the result is turned back into text
        // so it can be compared with mediaYear as a string. For a year string "N", the signature
        // is Int.toString of N minus one, with no padding.
        val targetYear = year.toInt() - 1
        val signature = targetYear.toString()
        // Only exact string matches are kept, so a null mediaYear never matches. Each matching
        // image is wrapped with the signature as its extraText.
        images.forEach {
            val mediaYear = it.mediaYear
            if (mediaYear == signature) {
                featuredImages.add(ExtraTextMediaItem(it).apply { extraText = signature })
            }
        }
        // Videos go through the same filter but are wrapped as ExtraLabelMediaItem with the
        // signature in extraLabel.
        videos.forEach {
            val mediaYear = it.mediaYear
            if (mediaYear == signature) {
                featuredVideos.add(ExtraLabelMediaItem(it).apply { extraLabel = signature })
            }
        }
        // The threshold uses the combined count. Six images and four videos give 10, so both lists
        // are inserted even though either one could be empty. Six and three give 9, so nothing is
        // inserted.
        val size = featuredImages.size + featuredVideos.size
        if (size >= 10) {
            database.assertNotSuspendingTransaction()
            // Images and videos are inserted in separate transactions, so if the video insert
            // throws, the image rows are already committed. setTransactionSuccessful is reached
            // only when insert returns; otherwise endTransaction rolls back that one insert.
            database.beginTransaction()
            try {
                dao.featuredImageAdapter.insert(featuredImages)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                // This runs only after the image transaction has ended, so both inserts use the
                // same database without nesting.
                dao.featuredVideoAdapter.insert(featuredVideos)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
        // The remove and mark statements run on every call, whether or not anything was inserted.
        // Remove always runs first and mark second, and each commits on its own.
        database.assertNotSuspendingTransaction()
        val removeStatement = dao.removeTopMediaStatement
        // acquire hands out the DAO's shared prepared statement. The finally block returns it with
        // release after the transaction ends, even when executeUpdateDelete throws.
        val removeQuery = removeStatement.acquire()
        database.beginTransaction()
        try {
            // executeUpdateDelete returns the number of affected rows, which is ignored here.
            removeQuery.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            removeStatement.release(removeQuery)
        }
        database.assertNotSuspendingTransaction()
        val markStatement = dao.markTopMediaStatement
        // This follows the same pattern as the remove step: the statement is acquired before the
        // transaction and released in finally after endTransaction.
        val markQuery = markStatement.acquire()
        database.beginTransaction()
        try {
            markQuery.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            markStatement.release(markQuery)
        }
        // k1_2.c() is called only when repository.observer is non-null; with no observer, the
        // method ends after the two statements.
        if (repository.observer != null) {
            k1_2.c()
        }
    }
}
