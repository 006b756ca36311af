/*
 * Builds the sections of a featured album screen from three sources, in a fixed order. First,
 * items from the repository's image and video lists whose month and day match today in an earlier
 * year form a leading section, but only when at least ten match. Next, rows of the
 * FeaturedImageItem and FeaturedVideoItem tables that are neither private nor recycled are read
 * into items. These are grouped by their featuredYear text, or by the formatted day taken when
 * that is null, into one section. Finally the sections MultiHandler builds from the database are
 * appended. TimeFormatter's shared now and taken objects are changed only while holding a lock on
 * TimeFormatter.
 */
package app.album4

import android.database.Cursor
import android.text.TextUtils
import androidx.room.RoomSQLiteQuery
import app.db.RoomCursorUtil as CursorUtil
import app.db.RoomDbUtil as DBUtil
import app.db.adapter.MediaDao2
import app.format.DateFormatter
import app.library.MultiHandler
import app.media4.ExtraLabelMediaItem
import app.media4.ExtraTextMediaItem
import app.media4.ImageItem
import app.media4.VideoItem
import app.media4.MediaItem
import app.media4.TimeItem
import app.format.TimeFormatter
import media.transcode.TranscoderRegistry
import java.util.Calendar

/**
 * Takes a MediaManager whose repository property supplies the image list, video list and database
 * that load reads.
 */
class FeaturedMediaLoader(private val repository: MediaManager) {
    /**
     * Any section whose condition fails is left out, so the result may hold only the MultiHandler
     * part, or the featured and label sections without each other.
     */
    suspend fun load(): ArrayList<TimeItem?> {
        val dataRepository = repository.repository
        val timeItems = ArrayList<TimeItem?>()
        val transcoderRegistry = TranscoderRegistry(dataRepository.imageList, dataRepository.videoList)
        val filterFeatured = ArrayList<MediaItem?>()
        // TranscoderRegistry is built from both lists, and its entries must be an ArrayList at
        // runtime for this cast to succeed; null entries are skipped rather than compared.
        for (transcoderEntry in transcoderRegistry.entries as ArrayList<MediaItem?>) {
            if (transcoderEntry == null) {
                continue
            }
            val dateTaken = transcoderEntry.dateTaken
            // Keeps items taken on today's month and day in an earlier year
            synchronized(TimeFormatter) {
                var showYear = false
                val calendarCurrent = TimeFormatter.now
                calendarCurrent.time = System.currentTimeMillis()
                val calendarTaken = TimeFormatter.taken
                calendarTaken.time = dateTaken
                // Fresh Calendar instances in the default zone supply the years. The year test
                // runs first, so an item taken today in the current year fails and is not featured
                // even though its MM-dd matches.
                val calendar1 = Calendar.getInstance()
                val calendar2 = Calendar.getInstance()
                calendar1.time = calendarCurrent
                calendar2.time = calendarTaken
                if (calendar1[Calendar.YEAR] > calendar2[Calendar.YEAR]) {
                    // For example, an item taken on this month and day two years ago has a smaller
                    // year and an equal MM-dd string, so showYear becomes true; one taken a day
                    // earlier gives a different string and is dropped. A 02-29 item can only match
                    // in a leap year.
                    val dateCurrent = DateFormatter.format(calendarCurrent.time, "MM-dd")
                    val dateTaken1 = DateFormatter.format(dateTaken, "MM-dd")
                    showYear = TextUtils.equals(dateCurrent, dateTaken1)
                }
                if (showYear) {
                    filterFeatured.add(transcoderEntry)
                }
            }
        }
        var featuredTimeItem: TimeItem? = null
        // The threshold is inclusive: nine matches produce no section, while ten produce one built
        // with 0 and the whole matching list.
        if (filterFeatured.size >= 10) {
            featuredTimeItem = TimeItem(0, filterFeatured)
        }
        if (featuredTimeItem != null) {
            timeItems.add(featuredTimeItem)
        }
        val mediaDao = dataRepository.database as MediaDao2
        var cursor: Cursor
        // The query binds no arguments, hence the 0 passed to acquire. Because the SQL keeps only
        // rows whose private and recycled columns are 0, the booleans read from those columns
        // below are always false for these rows.
        val yearLabel = "SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0"
        val roomSQLiteQuery = RoomSQLiteQuery.acquire(yearLabel, 0)
        // Room's check that this thread is not inside a suspending transaction runs before each of
        // the two queries here.
        mediaDao.database.assertNotSuspendingTransaction()
        cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null)
        // The finally block closes the cursor and returns the query to Room's pool even when a
        // column lookup or a row read throws, so neither is left open.
        val images = try {
            // Every column index is resolved once before the loop rather than per row. The
            // featuredYear column feeds extraText, which later becomes the grouping label for
            // images.
            val idxFeaturedYear = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear")
            val idxOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation")
            val idxId = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            val idxTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val idxDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name")
            val idxMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type")
            val idxWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width")
            val idxHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height")
            val idxSize = CursorUtil.getColumnIndexOrThrow(cursor, "_size")
            val idxData = CursorUtil.getColumnIndexOrThrow(cursor, "_data")
            val idxBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id")
            val idxBucketDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name")
            val idxLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude")
            val idxLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude")
            val idxFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val idxPrivate = CursorUtil.getColumnIndexOrThrow(cursor, "private")
            val idxPrivatePath = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath")
            val idxRecycled = CursorUtil.getColumnIndexOrThrow(cursor, "recycled")
            val idxRecycledDate = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate")
            val idxRecycleBinPath = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath")
            val idxAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address")
            val idxAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "admin")
            val idxLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality")
            val idxThoroughfare = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare")
            val idxCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "countryName")
            val idxClickTimes = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes")
            val idxLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label")
            val idxDateTaken = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken")
            val idxDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "date_added")
            val idxDateModified = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified")
            val idxYear = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear")
            val idxMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth")
            val idxDay = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay")
            val idxMediaMonth = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth")
            // Sized to the row count, so the list does not grow while rows are read.
            val list: MutableList<ExtraTextMediaItem?> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull so that SQL NULL becomes a Kotlin null.
                // Numeric columns are read directly, and integer flags become booleans by
                // comparing them with 0.
                val item = ExtraTextMediaItem(cursor.getInt(idxId))
                item.extraText = if (cursor.isNull(idxFeaturedYear)) null else cursor.getString(idxFeaturedYear)
                item.orientation = cursor.getInt(idxOrientation)
                item.title = if (cursor.isNull(idxTitle)) null else cursor.getString(idxTitle)
                item.displayName = if (cursor.isNull(idxDisplayName)) null else cursor.getString(idxDisplayName)
                item.mimeType = if (cursor.isNull(idxMimeType)) null else cursor.getString(idxMimeType)
                item.width = cursor.getInt(idxWidth)
                item.height = cursor.getInt(idxHeight)
                item.size = cursor.getInt(idxSize)
                item.filePath = if (cursor.isNull(idxData)) null else cursor.getString(idxData)
                item.bucketId = cursor.getInt(idxBucketId)
                item.bucketDisplayName = if (cursor.isNull(idxBucketDisplayName)) null else cursor.getString(idxBucketDisplayName)
                item.latitude = cursor.getDouble(idxLatitude)
                item.longitude = cursor.getDouble(idxLongitude)
                item.isFavorite = cursor.getInt(idxFavorite) != 0
                item.hasLocalFile = cursor.getInt(idxPrivate) != 0
                item.localPath = if (cursor.isNull(idxPrivatePath)) null else cursor.getString(idxPrivatePath)
                item.hasCachedFile = cursor.getInt(idxRecycled) != 0
                item.trashDate = cursor.getLong(idxRecycledDate)
                item.recycleBinPath = if (cursor.isNull(idxRecycleBinPath)) null else cursor.getString(idxRecycleBinPath)
                item.secondaryPath = if (cursor.isNull(idxAddress)) null else cursor.getString(idxAddress)
                item.tertiaryPath = if (cursor.isNull(idxAdmin)) null else cursor.getString(idxAdmin)
                item.extra1 = if (cursor.isNull(idxLocality)) null else cursor.getString(idxLocality)
                item.extra2 = if (cursor.isNull(idxThoroughfare)) null else cursor.getString(idxThoroughfare)
                item.extra3 = if (cursor.isNull(idxCountryName)) null else cursor.getString(idxCountryName)
                item.flags = cursor.getInt(idxClickTimes)
                item.tag = if (cursor.isNull(idxLabel)) null else cursor.getString(idxLabel)
                item.dateTaken = cursor.getLong(idxDateTaken)
                item.dateAdded = cursor.getLong(idxDateAdded)
                item.dateModified = cursor.getLong(idxDateModified)
                item.year = if (cursor.isNull(idxYear)) null else cursor.getString(idxYear)
                item.month = if (cursor.isNull(idxMonth)) null else cursor.getString(idxMonth)
                item.day = if (cursor.isNull(idxDay)) null else cursor.getString(idxDay)
                item.mediaMonth = if (cursor.isNull(idxMediaMonth)) null else cursor.getString(idxMediaMonth)
                list.add(item)
            }
            list
        } finally {
            cursor.close()
            roomSQLiteQuery.release()
        }
        // The video query mirrors the image one, adding duration and resolution, and stores
        // featuredYear in label instead of extraText.
        val labelRoomSQLQuery = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0", 0)
        mediaDao.database.assertNotSuspendingTransaction()
        cursor = DBUtil.query(mediaDao.database, labelRoomSQLQuery, false, null)
        val videos = try {
            val idxLabel2 = CursorUtil.getColumnIndexOrThrow(cursor, "featuredYear")
            val idxDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration")
            val idxResolution = CursorUtil.getColumnIndexOrThrow(cursor, "resolution")
            val idxId2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id")
            val idxTitle2 = CursorUtil.getColumnIndexOrThrow(cursor, "title")
            val idxDisplayName2 = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name")
            val idxMimeType2 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type")
            val idxWidth2 = CursorUtil.getColumnIndexOrThrow(cursor, "width")
            val idxHeight2 = CursorUtil.getColumnIndexOrThrow(cursor, "height")
            val idxSize2 = CursorUtil.getColumnIndexOrThrow(cursor, "_size")
            val idxData2 = CursorUtil.getColumnIndexOrThrow(cursor, "_data")
            val idxBucketId2 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id")
            val idxBucketDisplayName2 = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name")
            val idxLatitude2 = CursorUtil.getColumnIndexOrThrow(cursor, "latitude")
            val idxLongitude2 = CursorUtil.getColumnIndexOrThrow(cursor, "longitude")
            val idxFavorite2 = CursorUtil.getColumnIndexOrThrow(cursor, "favorite")
            val idxPrivate2 = CursorUtil.getColumnIndexOrThrow(cursor, "private")
            val idxPrivatePath2 = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath")
            val idxRecycled2 = CursorUtil.getColumnIndexOrThrow(cursor, "recycled")
            val idxRecycledDate2 = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate")
            val idxRecycleBinPath2 = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath")
            val idxAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address")
            val idxAdmin2 = CursorUtil.getColumnIndexOrThrow(cursor, "admin")
            val idxLocality2 = CursorUtil.getColumnIndexOrThrow(cursor, "locality")
            val idxThoroughfare2 = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare")
            val idxCountryName2 = CursorUtil.getColumnIndexOrThrow(cursor, "countryName")
            val idxClickTimes2 = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes")
            val idxLabel3 = CursorUtil.getColumnIndexOrThrow(cursor, "label")
            val idxDateTaken2 = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken")
            val idxDateAdded2 = CursorUtil.getColumnIndexOrThrow(cursor, "date_added")
            val idxDateModified2 = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified")
            val idxYear2 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear")
            val idxMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth")
            val idxDay2 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay")
            val idxMediaMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth")
            val list2: MutableList<ExtraLabelMediaItem?> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val item = ExtraLabelMediaItem(cursor.getInt(idxId2))
                item.label = if (cursor.isNull(idxLabel2)) null else cursor.getString(idxLabel2)
                item.duration = cursor.getLong(idxDuration)
                item.resolution = if (cursor.isNull(idxResolution)) null else cursor.getString(idxResolution)
                item.title = if (cursor.isNull(idxTitle2)) null else cursor.getString(idxTitle2)
                item.displayName = if (cursor.isNull(idxDisplayName2)) null else cursor.getString(idxDisplayName2)
                item.mimeType = if (cursor.isNull(idxMimeType2)) null else cursor.getString(idxMimeType2)
                item.width = cursor.getInt(idxWidth2)
                item.height = cursor.getInt(idxHeight2)
                item.size = cursor.getInt(idxSize2)
                item.filePath = if (cursor.isNull(idxData2)) null else cursor.getString(idxData2)
                item.bucketId = cursor.getInt(idxBucketId2)
                item.bucketDisplayName = if (cursor.isNull(idxBucketDisplayName2)) null else cursor.getString(idxBucketDisplayName2)
                item.latitude = cursor.getDouble(idxLatitude2)
                item.longitude = cursor.getDouble(idxLongitude2)
                item.isFavorite = cursor.getInt(idxFavorite2) != 0
                item.hasLocalFile = cursor.getInt(idxPrivate2) != 0
                item.localPath = if (cursor.isNull(idxPrivatePath2)) null else cursor.getString(idxPrivatePath2)
                item.hasCachedFile = cursor.getInt(idxRecycled2) != 0
                item.trashDate = cursor.getLong(idxRecycledDate2)
                item.recycleBinPath = if (cursor.isNull(idxRecycleBinPath2)) null else cursor.getString(idxRecycleBinPath2)
                item.secondaryPath = if (cursor.isNull(idxAddress2)) null else cursor.getString(idxAddress2)
                item.tertiaryPath = if (cursor.isNull(idxAdmin2)) null else cursor.getString(idxAdmin2)
                item.extra1 = if (cursor.isNull(idxLocality2)) null else cursor.getString(idxLocality2)
                item.extra2 = if (cursor.isNull(idxThoroughfare2)) null else cursor.getString(idxThoroughfare2)
                item.extra3 = if (cursor.isNull(idxCountryName2)) null else cursor.getString(idxCountryName2)
                item.flags = cursor.getInt(idxClickTimes2)
                item.tag = if (cursor.isNull(idxLabel3)) null else cursor.getString(idxLabel3)
                item.dateTaken = cursor.getLong(idxDateTaken2)
                item.dateAdded = cursor.getLong(idxDateAdded2)
                item.dateModified = cursor.getLong(idxDateModified2)
                item.year = if (cursor.isNull(idxYear2)) null else cursor.getString(idxYear2)
                item.month = if (cursor.isNull(idxMonth2)) null else cursor.getString(idxMonth2)
                item.day = if (cursor.isNull(idxDay2)) null else cursor.getString(idxDay2)
                item.mediaMonth = if (cursor.isNull(idxMediaMonth2)) null else cursor.getString(idxMediaMonth2)
                list2.add(item)
            }
            list2
        } finally {
            cursor.close()
            labelRoomSQLQuery.release()
        }
        // LinkedHashMap keeps groups in the order in which their label first appears. All images
        // are placed before any video, so a label shared by both keeps the image's position, with
        // the videos appended after that group's images until sorting.
        val mediaItemsMap: MutableMap<String?, ArrayList<MediaItem?>?> = LinkedHashMap()
        var mediaItems: ArrayList<MediaItem?>?
        for (imageItem in images) {
            // A null featuredYear falls back to TimeFormatter.formatDay of the date taken, so rows
            // without one are grouped by that day text instead.
            var label: String? = imageItem!!.extraText
            if (label == null) {
                label = TimeFormatter.formatDay(imageItem.dateTaken)
            }
            // The lookup either starts a new one-item list under this label or appends to the
            // existing list. mediaItems is scratch state reused by both loops and holds the
            // current group only.
            mediaItemsMap[label].let {
                mediaItems = it
                if (it == null) {
                    mediaItems = ArrayList()
                    mediaItems!!.add(imageItem)
                    mediaItemsMap[label] = mediaItems
                } else {
                    mediaItems!!.add(imageItem!!)
                }
            }
        }
        for (videoItem in videos) {
            // Videos follow the same rule with label as the key, so an image and a video carrying
            // the same text end up in one list.
            var label: String? = videoItem!!.label
            if (label == null) {
                label = TimeFormatter.formatDay(videoItem.dateTaken)
            }
            mediaItemsMap[label].let {
                mediaItems = it
                if (it == null) {
                    mediaItems = ArrayList()
                    mediaItems!!.add(videoItem)
                    mediaItemsMap[label] = mediaItems
                } else {
                    mediaItems!!.add(videoItem!!)
                }
            }
        }
        val labelItems: ArrayList<ArrayList<MediaItem?>?> = ArrayList()
        // Each group is sorted in place with MediaItem.NAME_SORTER before it joins the section,
        // which overrides the insertion order inside a group but not the order of groups.
        for (value in mediaItemsMap.values) {
            if (value != null) {
                value.sortWith(MediaItem.NAME_SORTER)
                labelItems.add(value)
            }
        }
        var labelTimeItem: TimeItem? = null
        // All groups go into a single section built with 2, null and the list of groups. When
        // neither table yields a row, the map is empty and no section is added.
        if (labelItems.isNotEmpty()) {
            labelTimeItem = TimeItem(2, null, labelItems)
        }
        if (labelTimeItem != null) {
            timeItems.add(labelTimeItem)
        }
        // MultiHandler's sections, built with argument 0, come last. Its result must be an
        // ArrayList at runtime for the cast to succeed.
        timeItems.addAll(MultiHandler(dataRepository.database).buildMediaSections(0) as ArrayList<TimeItem?>)
        return timeItems
    }
}
