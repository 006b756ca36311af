/*
 * Keeps two in-memory lists, one of images and one of videos, in step with a Room database and the
 * MediaStore provider, and runs most media edits under one coroutine Mutex: trash, restore, move,
 * rename, tag and the flag updates. The DataSourceContract callbacks feed changes in. onCleared
 * schedules a full reload through syncWithTimer, while onLoaded, onAppended, onRemoved and
 * onPagesChanged launch binary-search inserts or removals on the shared lists. isPaused is raised
 * while a full reload's preload job runs, and incremental updates that arrive during it are
 * dropped rather than applied to lists being rebuilt. Lookups by content Uri try the Room tables
 * first and fall back to the provider, storing what they find there. A content observer for the
 * image and video collections is registered at construction on its own HandlerThread.
 */
package app.media.geo

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.k1_2
import collection.SortedItemList
import config.FeatureFlags
import app.common.MediaLoadTask
import app.constraints.tracker.MediaItemMover
import app.db.adapter.MediaDao
import app.db.adapter.MediaDao2
import app.gallery.MediaListManager
import app.loader.LoaderMode
import app.media.scan.MetadataLoader
import app.media.scan.ScanBatch
import app.media.task.FavoriteItemsTask
import app.media.task.MediaItemProcessor
import app.media.task.MoveToAlbumTask
import app.media2.AlbumBuilder
import app.media4.AlbumItem
import app.media4.ExtraLabelMediaItem
import app.media4.ExtraTextMediaItem
import app.media4.ImageItem
import app.media4.MediaItem
import app.media4.TopAlbum
import app.media4.VideoItem
import app.paging.MediaPager
import app.settings2.SettingsStore
import app.media4.MediaItemCreator
import app.sync.MediaListWriter
import app.sync.MediaSyncWorker
import app.media4.VideoCursorParser
import com.google.android.gms.internal.measurement.m3_2
import app.media.geo.ProgressListener as ResultCallback
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import kotlin.math.abs

/**
 * 媒体数据仓库 — 统一数据访问层。
 */
class MediaRepository  (
    @JvmField val mApplicationContext: Context,
    @JvmField val contentResolver: ContentResolver,
    @JvmField val database: MediaDao,
    @JvmField val observer: k1_2?
) : DataSourceContract {

    // Lifecycle and initialization flags
    var isScheduled = false
    /**
     * Works with isScheduled above: onCleared sets this when a reload is asked for while one is
     * already scheduled, and the finished run clears it and calls onCleared once more.
     */
    var hasPendingReload = false
    var isInitialized = false
    var isPaused = false // Set while a full reload runs; incremental list updates are skipped meanwhile
    var isDeleting = false
    var isUpdating = false
    /**
     * Set under the mutex by refreshSources before its recycle-bin reload; while it is true,
     * refreshSources returns at once without waiting for the lock.
     */
    var isRefreshing = false

    // Preferences access
    var settings: SettingsStore? = null

    /** Told the recycle-bin images and videos after each recycle-bin refresh, when set. */
    var recycleBinCallback: ((List<Any>, List<Any>) -> Unit)? = null

    val mediaDao: MediaDao get() = database

    val context: Context get() = mApplicationContext

    var isBackground = false

    /**
     * Batch that init fills with imageFilter, trashFilter and videoFilter, in that order.
     */
    @JvmField val cursorLoader = ScanBatch(database)

    @JvmField val imageLoader = MediaSyncWorker(database, 0)

    @JvmField val bucketLoader = MediaListWriter(database)

    @JvmField val videoLoader = MediaSyncWorker(database, 1)

    @JvmField val imageFilter = LoaderMode(2)

    @JvmField val trashFilter = LoaderMode(1)

    @JvmField val videoFilter = LoaderMode(0)

    /**
     * Second ScanBatch over the same database; init adds filterA, filterB and filterC to it, in
     * that order.
     */
    @JvmField val albumLoader = ScanBatch(database)

    @JvmField val thumbnailLoader = MediaSyncWorker(database, 2)

    @JvmField val albumNotifier = MetadataLoader(database, this)

    @JvmField val mediaLoader = MediaSyncWorker(database, 3)

    @JvmField val filterA = LoaderMode(5)

    @JvmField val filterB = LoaderMode(4)

    @JvmField val filterC = LoaderMode(3)

    /**
     * mediaSource, sqlQueryHelper and trashSource are three separate MediaItemProcessor instances
     * built from the same resolver and database; each method below always goes through the same
     * one of them.
     */
    private val mediaSource = MediaItemProcessor(contentResolver, database)

    private val sqlQueryHelper = MediaItemProcessor(contentResolver, database)

    /**
     * Used by moveToAlbum and updateAlbumItems; localSyncer below serves replaceAlbumItems and
     * moveAlbumItems.
     */
    private val remoteSyncer = MediaItemMover(database, contentResolver, this)

    private val localSyncer = MediaItemMover(contentResolver, database)

    private val trashSource = MediaItemProcessor(contentResolver, database)

    /**
     * queryMediaByUri passes each item it newly stores from the provider to this mover's
     * insertMedia, images as the first argument and videos as the second.
     */
    @JvmField val fullSyncer = MediaItemMover(mApplicationContext, database, contentResolver, this)

    /**
     * Its cache holds what getSortedIndex last built and is read by categoryItems and
     * fetchAlbumPage; createQueryHelper also passes this builder to each MediaListManager it
     * makes.
     */
    private val mediaProvider = AlbumBuilder(contentResolver, database)

    /**
     * Maps provider item URIs to code 1 for images and 2 for videos (filled in init);
     * queryMediaByUri branches on that code and returns null for anything else.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    // Coroutine scope for background operations
    val scope = MediaLoadTask()
    /**
     * Serializes the methods that touch the database or the shared lists. A kotlinx Mutex is not
     * reentrant, so code already holding it must not call another method here that locks it;
     * getAlbumMedia, called inside insertAlbumItem's lock, takes none.
     */
    val mutex = Mutex()

    // In-memory media lists (rebuilt on reload)
    @Volatile
    @JvmField var imageList: MutableList<MediaItem> = mutableListOf()
    @Volatile
    @JvmField var videoList: MutableList<MediaItem> = mutableListOf()
    init {
        // The observer's callbacks are dispatched through a Handler on this thread's looper, not
        // on the caller's thread.
        val handlerThread = HandlerThread("data-repo").apply { start() }
        val handler = Handler(handlerThread.getLooper())
        val dataSourceObserver = DataSourceObserver(this, handler)

        // notifyForDescendants is true, so a change to a single item URI under the image or video
        // collection also reaches the observer.
        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, dataSourceObserver
        )
        contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, dataSourceObserver
        )

        cursorLoader.entries.add(imageFilter)
        cursorLoader.entries.add(trashFilter)
        cursorLoader.entries.add(videoFilter)
        albumLoader.entries.add(filterA)
        albumLoader.entries.add(filterB)
        albumLoader.entries.add(filterC)

        // Launched without waiting; the constructor returns before PrefsInitJob finishes.
        scope.launch {
            PrefsInitJob(this@MediaRepository).run()
        }

        uriMatcher.addURI(MediaStore.AUTHORITY, "/external/images/media/#", 1)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external_primary/images/media/#", 1)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external/video/media/#", 2)
        uriMatcher.addURI(MediaStore.AUTHORITY, "/external_primary/video/media/#", 2)

    }

    /**
     * Adds each item to imageList or videoList at the position binarySearch reports, keeping
     * DATE_SORTER order. A negative result -(p+1) encodes insertion point p: -3 gives abs(-3) - 1
     * = 2. A non-negative result means an entry that compares equal is already there, so nothing
     * is added and duplicates are dropped. Items that are neither ImageItem nor VideoItem are
     * ignored.
     */
    private fun insertSorted(repo: MediaRepository, list2: List<MediaItem>) {
        // This check runs inside the launched coroutine, so it also catches a full reload that
        // raised isPaused after the caller's own check passed.
        if (!repo.isPaused) {
            list2.forEach { item: MediaItem ->
                if (item is ImageItem) {
                    val insertIndex: Int =
                        java.util.Collections.binarySearch(
                            repo.imageList,
                            item,
                            MediaItem.DATE_SORTER.comparator()
                        )
                    if (insertIndex < 0) {
                        repo.imageList.add(abs(insertIndex) - 1, item)
                    }
                } else if (item is VideoItem) {
                    val insertIndex2: Int =
                        java.util.Collections.binarySearch(
                            repo.videoList,
                            item,
                            MediaItem.DATE_SORTER.comparator()
                        )
                    if (insertIndex2 < 0) {
                        repo.videoList.add(abs(insertIndex2) - 1, item)
                    }
                }
            }
        }
    }

    /**
     * Full reload, started by onCleared. It holds the mutex throughout, so no locked edit
     * interleaves with it. isPaused is raised only while PreloadDataJob runs, and the finally
     * lowers it even when the job throws, so later incremental updates are not silenced for good.
     * Returns Unit when an observer is set and k1_2.c() was called, otherwise null.
     */
    suspend fun syncWithTimer(): kotlin.Unit? {
        return mutex.withLock {
            this.isPaused = true
            // The reload's start time is passed to PreloadDataJob.
            val currentTime: Long = System.currentTimeMillis()
            try {
                withContext(Dispatchers.IO) {
                    PreloadDataJob(this@MediaRepository, currentTime).run(this)
                }
            } finally {
                this.isPaused = false
            }
            // The location pass (once per install) runs on the whole lists, so the items it names
            // reach them through onAppended before the update event below.
            withContext(Dispatchers.IO) {
                GeocodeJob(this@MediaRepository, false).run()
            }
            if (this.observer != null) {
                k1_2.c()
                kotlin.Unit
            } else {
                null
            }
        }
    }

    /**
     * Counterpart of insertSorted: each item is located by binarySearch with DATE_SORTER and
     * removed only when a comparator match is found (index >= 0). Items not found, or of other
     * types, are left alone. The entry removed is whichever one compares equal, not necessarily
     * the same instance.
     */
    private fun removeSorted(repo : MediaRepository,list3 : List<MediaItem>) {
        if (!repo.isPaused) {
            list3.forEach { item : MediaItem ->
                if (item is ImageItem) {
                    val insertIndex =
                        java.util.Collections.binarySearch(
                            repo.imageList,
                            item,
                            MediaItem.DATE_SORTER.comparator()
                        )
                    if (insertIndex >= 0) {
                        repo.imageList.removeAt(insertIndex)
                    }
                } else if (item is VideoItem) {
                    val insertIndex2 =
                        java.util.Collections.binarySearch(
                            repo.videoList,
                            item,
                            MediaItem.DATE_SORTER.comparator()
                        )
                    if (insertIndex2 >= 0) {
                        repo.videoList.removeAt(insertIndex2)
                    }
                }
            }
        }
    }

    /**
     * Public entry points to the two helpers, acting on this repository; they do not lock the
     * mutex.
     */
    fun insertSorted(list: List<MediaItem>) = insertSorted(this, list)

    fun removeSorted(list: List<MediaItem>) = removeSorted(this, list)

    /** The items the last cleaner scan (getSortedIndex) kept for one category, newest first. */
    fun categoryItems(type: Int): List<MediaItem> = synchronized(mediaProvider.cache) {
        // Locks the cache object itself rather than the mutex, so this stays a plain,
        // non-suspending call; filterIsInstance drops any entry that is not a MediaItem.
        SortedItemList(mediaProvider.cache, type).filterIsInstance<MediaItem>()
    }

    suspend fun fetchAlbumPage(
        w: Int,
        x: Int
    ): Any? {
        // Wraps the cache in a SortedItemList keyed by w and returns page x of it through
        // MediaPager, all under the lock.
        return mutex.withLock { 
            val albumItems = SortedItemList(mediaProvider.cache, w)
            MediaPager(albumItems).getPage(x)
        }
    }

    suspend fun countByType(
        w: Int,
    ): Any? {
        // A new MediaListManager over the current lists on every call.
        val mediaListManager: MediaListManager = createQueryHelper()
        // On R and later the query runs without the mutex; on older versions it waits for the
        // lock, so it cannot overlap a reload or a locked edit.
        if (FeatureFlags.isAtLeastR()) {
            return mediaListManager.queryByType(w)
        }
        return mutex.withLock { 
            mediaListManager.queryByType(w)
        }
    }

    suspend fun syncMediaItems(
        list: List<MediaItem>,
        w: ResultCallback
    ) {
        mutex.withLock {
            // Whatever restoreItems returns is inserted into the in-memory lists through
            // onRemoved, unless a reload is running.
            onRemoved(mediaSource.restoreItems(list, w))
        }
    }

    fun applyMediaDiff(
        removeItems: List<MediaItem>,
        addItems: List<MediaItem>
    ) {
        // Skipped entirely while isPaused is set. Removal runs before insertion in the same
        // coroutine, so when an item's sort key changes its old entry is gone before the new one
        // is placed.
        if (this.isPaused) {
            return
        }
        scope.launch {
            removeSorted(this@MediaRepository, removeItems)
            insertSorted(this@MediaRepository, addItems)
        }
    }

    suspend fun insertAlbumItem(
        v: AlbumItem,
        w: String,
        x: ResultCallback
    ) {
        mutex.withLock { 
            // getAlbumMedia is called while this lock is held; it takes no lock itself, so the
            // non-reentrant mutex does not deadlock here.
            val c3: List<MediaItem> = getAlbumMedia(v) as List<MediaItem>
            MoveToAlbumTask(v, w, contentResolver, this@MediaRepository, c3, database, x).run()
        }
    }

    /**
     * Renames through trashSource with the two optional strings. A non-null result is swapped into
     * the lists through applyMediaDiff, with m3_2.g of v as the removals and m3_2.g of the result
     * as the additions. A null result leaves the lists untouched and is returned as is.
     */
    suspend fun updateItemMetadata(
        v: MediaItem,
        w: String?,
        x: String?
    ): MediaItem? {
        return mutex.withLock {
            val d2: MediaItem? =
                trashSource.renameItem(
                    v,
                    w,
                    x
                )
            if (d2 != null) {
                applyMediaDiff(
                    m3_2.g(
                        arrayOf(
                            v
                        )
                    ),
                    m3_2.g(
                        arrayOf(
                            d2
                        )
                    )
                )
            }
            d2
        }
    }

    suspend fun loadMediaList(
        list: List<MediaItem>,
        w: ResultCallback
    ): java.util.ArrayList<MediaItem> {
        return mutex.withLock {
            // The items and callback go to sqlQueryHelper.z. Below R its result is inserted into
            // the lists through onRemoved; on R and later the lists are not touched here.
            val result: ArrayList<MediaItem> = sqlQueryHelper.z(list, w)
            if (FeatureFlags.isAtLeastR()) {
                // Do nothing.
            } else {
                onRemoved(result)
            }
            result
        }
    }

    /**
     * For each image or video, loads its extra record by mediaId, clears hasCachedFile and writes
     * the changed records in at most two batch updates, one per table. Items with no extra record,
     * or of other types, are skipped, and empty batches are not written.
     */
    suspend fun commitMediaUpdates(
        list: List<MediaItem>
    ) {
        mutex.withLock {
           val imageItemList: MutableList<ExtraTextMediaItem> = ArrayList()
           val videoItemList: MutableList<ExtraLabelMediaItem> = ArrayList()
           for (mediaItem: MediaItem in list) {
               val mappedRecord: MediaItem? = when (mediaItem) {
                   is ImageItem -> (this.database as MediaDao2).getExtraImageItem(
                       mediaItem.mediaId
                   )
                   is VideoItem -> (this.database as MediaDao2).getExtraVideoItem(
                       mediaItem.mediaId
                   )
                   else -> null
               }
               if (mappedRecord != null) {
                   mappedRecord.hasCachedFile = false
                   if (mappedRecord is ExtraTextMediaItem) {
                       imageItemList.add(mappedRecord)
                   } else {
                       // A record that is not an ExtraTextMediaItem came from getExtraVideoItem,
                       // so it is cast to ExtraLabelMediaItem.
                       videoItemList.add(mappedRecord as ExtraLabelMediaItem)
                   }
               }
           }
           if (imageItemList.isNotEmpty()) {
               (database as MediaDao2).updateExtraImageItems(imageItemList)
           }
           if (videoItemList.isNotEmpty()) {
               (database as MediaDao2).updateExtraVideoItems(videoItemList)
           }
        }
    }

    /**
     * Builds a new MediaListManager on each call, passing the current imageList and videoList
     * along with the database, the resolver and mediaProvider.
     */
    fun createQueryHelper(): MediaListManager {
        return MediaListManager(mApplicationContext, imageList, videoList, database, contentResolver, mediaProvider)
    }

    /**
     * Runs the recycle-bin reload unless isRefreshing is set. If the language stored under
     * key_prefs_current_language differs from the device locale's, it asks for a full reload
     * through onCleared instead. Example: "en" stored with the device on "de" calls onCleared and
     * returns. A missing key reads as null and also triggers the reload; with settings null the
     * check is skipped.
     */
    suspend fun refreshSources(): kotlin.Unit? {
        if (this.isRefreshing) {
            return kotlin.Unit
        }
        val settingsStore: SettingsStore? = this.settings
        if (settingsStore != null &&
            settingsStore.defaultPrefs.getString("key_prefs_current_language", null) != java.util.Locale.getDefault().language
        ) {
            onCleared()
            return kotlin.Unit
        }
        mutex.withLock {
            this.isRefreshing = true
            withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher while still holding the mutex, so locked edits wait
                // for it.
                RecycledReloadCoroutine(this@MediaRepository).invoke(this)
            }
        }
        return kotlin.Unit
    }

    suspend fun applyChanges(
        list: List<MediaItem>,
        changed: Boolean,
        w: ResultCallback
    ) {
        mutex.withLock {
            // The task runs synchronously inside the lock with the items, the changed flag and the
            // callback.
            val task = FavoriteItemsTask(database, list, changed, this@MediaRepository, w)
            task.run()
        }
    }

    /**
     * Sets tag w on an item and on its paired record, whichever half v is. An ExtraTextMediaItem
     * finds its ImageItem by mediaId, and an ExtraLabelMediaItem its VideoItem; a plain ImageItem
     * or VideoItem finds its extra record. Each record found is written to its own table. Returns
     * Unit when an observer is set, else null.
     */
    suspend fun updateMediaItem(v: MediaItem, w:String): kotlin.Unit? {
        return mutex.withLock {
            v.tag = w
            val mainItem: MediaItem?
            val extraItem: MediaItem?
            if (v is ExtraTextMediaItem) {
                mainItem = (this.database as MediaDao2).getImageItem(v.mediaId)
                extraItem = v
            } else if (v !is ExtraLabelMediaItem) {
                extraItem = when (v) {
                    is ImageItem -> (this.database as MediaDao2).getExtraImageItem(
                        v.mediaId
                    )
                    is VideoItem -> (this.database as MediaDao2).getExtraVideoItem(
                        v.mediaId
                    )
                    else -> null
                }
                mainItem = v
            } else {
                mainItem = (this.database as MediaDao2).getVideoItem(v.mediaId)
                extraItem = v
            }
            if (mainItem != null) {
                mainItem.tag = w
                if (mainItem is ImageItem) {
                    (database as MediaDao2).updateImageItem(mainItem)
                } else if (mainItem is VideoItem) {
                    (database as MediaDao2).updateVideoItem(mainItem)
                }
            }
            if (extraItem != null) {
                extraItem.tag = w
                if (extraItem is ExtraTextMediaItem) {
                    (database as MediaDao2).updateExtraImageItem(extraItem)
                } else if (extraItem is ExtraLabelMediaItem) {
                    (database as MediaDao2).updateExtraVideoItem(extraItem)
                }
            }
            // onAppended gets m3_2.g built from v, so v is taken out and put back at its
            // DATE_SORTER place.
            onAppended(m3_2.g(arrayOf(v)))
            if (this.observer != null) {
                k1_2.c()
                kotlin.Unit
            } else {
                null
            }
        }
    }

    /**
     * Adds one to flags and saves the row, but only when dateTaken has the same Calendar field 1
     * value as the current time, held as nowYear. Example: flags 4 becomes 5 on a match and stays
     * 4 otherwise. Items of other types get the in-memory count only.
     */
    suspend fun incrementClickTimes(v: MediaItem) {
        mutex.withLock { 
            val now: Calendar = Calendar.getInstance()
            now.setTimeInMillis(System.currentTimeMillis())
            val nowYear: Int = now.get(1)
            // The same Calendar instance is reused for dateTaken, so nowYear has to be read before
            // this call.
            now.setTimeInMillis(v.dateTaken)
            if (now.get(1) == nowYear) {
                v.flags = v.flags + 1
                if (v is ImageItem) {
                    (database as MediaDao2).updateImageItem(v)
                } else if (v is VideoItem) {
                    (database as MediaDao2).updateVideoItem(v)
                }
            }
        }
    }

    /**
     * Sets hasLocalFile on every given item and on each image's or video's extra record, then
     * writes up to four batches: image rows, video rows, extra image records and extra video
     * records. Other types are marked in memory only, and empty batches are skipped.
     */
    suspend fun markFavorites(list: List<MediaItem>) {
        mutex.withLock { 
            val imageUpdates: MutableList<ExtraTextMediaItem> = ArrayList()
            val videoUpdates: MutableList<ExtraLabelMediaItem> = ArrayList()
            val favoriteImages: MutableList<ImageItem> = ArrayList()
            val favoriteVideos: MutableList<VideoItem> = ArrayList()
            for (mediaItem: MediaItem in list) {
                mediaItem.hasLocalFile = true
                if (mediaItem is ImageItem) {
                    val updated: ExtraTextMediaItem? = (this.database as MediaDao2).getExtraImageItem(
                        mediaItem.mediaId
                    )
                    if (updated != null) {
                        updated.hasLocalFile = true
                        imageUpdates.add(updated)
                    }
                    favoriteImages.add(mediaItem)
                } else if (mediaItem is VideoItem) {
                    val updated2: ExtraLabelMediaItem? = (this.database as MediaDao2).getExtraVideoItem(
                        mediaItem.mediaId
                    )
                    if (updated2 != null) {
                        updated2.hasLocalFile = true
                        videoUpdates.add(updated2)
                    }
                    favoriteVideos.add(mediaItem)
                }
            }
            if (favoriteImages.isNotEmpty()) {
                (database as MediaDao2).updateImageItems(favoriteImages)
            }
            if (favoriteVideos.isNotEmpty()) {
                (database as MediaDao2).updateVideoItems(favoriteVideos)
            }
            if (imageUpdates.isNotEmpty()) {
                (database as MediaDao2).updateExtraImageItems(imageUpdates)
            }
            if (videoUpdates.isNotEmpty()) {
                (database as MediaDao2).updateExtraVideoItems(videoUpdates)
            }

        }
    }

    suspend fun moveToAlbum(v: AlbumItem, list: List<MediaItem>, w: ResultCallback) {
        mutex.withLock { 
            // Delegates to remoteSyncer under the lock; the in-memory lists are not updated here.
            remoteSyncer.transferToAlbum(list, v, w)
        }
    }

    suspend fun updateAlbumItems(
        w: String,
        list: List<MediaItem>,
        x: ResultCallback
    ) {
        mutex.withLock { 
            // Same as moveToAlbum, but the destination is the path w through transferToPath.
            remoteSyncer.transferToPath(
                x,
                w,
                list
            )
        }
    }

    suspend fun updateMediaRecords(
        list: List<MediaItem>,
        w: ResultCallback
    ) {
        mutex.withLock {
            // Whatever removeItems returns is taken out of the lists via onPagesChanged.
            onPagesChanged(
                mediaSource.removeItems(
                    list,
                    w,
                    contentResolver
                )
            )
        }
    }

    /**
     * Resolves a provider item URI to an item without taking the mutex. The last path segment must
     * be all digits and becomes the id; otherwise the result is null. Code 1 reads the ImageItem
     * table and 2 the VideoItem table, and any other URI gives null. A stored row wins. If there
     * is none, the provider is queried, and a row found there is inserted into Room, passed to
     * fullSyncer.insertMedia and added to the lists before being returned.
     */
    suspend fun queryMediaByUri(uri: Uri?): MediaItem? {
        if (uri == null) {
            return null as MediaItem?
        }
        var v: Long = 0
        val r: Regex = Regex("[0-9]*")
        val lastPathSegment: String? = uri.getLastPathSegment()
        if (lastPathSegment != null && r.matches(lastPathSegment)) {
            v = java.lang.Long.parseLong(lastPathSegment)
        } else {
            return null as MediaItem?
        }
        val match: Int = uriMatcher.match(uri)
        if (match == 1) {
            val db: MediaDao2 = this.database as MediaDao2
            // Acquired from Room's query pool with one bind argument; the finally below releases
            // it and closes the cursor.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1)
            query.bindLong(1, v)
            val ROOM_DB = db.database
            // Room's guard against running this blocking read inside a suspending transaction.
            ROOM_DB.assertNotSuspendingTransaction()
            val query2: Cursor = i3.h_2.r(ROOM_DB, query)
            var imageItem: ImageItem? = null
            try {
                // Each read below uses the index from the matching columnMap line here, so a
                // column added to or renamed in the ImageItem table needs a line in both places.
                val columnMapOrientation: Int = f3.h0_2.f(query2, "orientation")
                val columnMapId: Int = f3.h0_2.f(query2, "_id")
                val columnMapTitle: Int = f3.h0_2.f(query2, "title")
                val columnMapDisplayName: Int = f3.h0_2.f(query2, "_display_name")
                val columnMapMimeType: Int = f3.h0_2.f(query2, "mime_type")
                val columnMapWidth: Int = f3.h0_2.f(query2, "width")
                val columnMapHeight: Int = f3.h0_2.f(query2, "height")
                val columnMapFileSize: Int = f3.h0_2.f(query2, "_size")
                val columnMapFilePath: Int = f3.h0_2.f(query2, "_data")
                val columnMapBucketId: Int = f3.h0_2.f(query2, "bucket_id")
                val columnMapBucketName: Int = f3.h0_2.f(query2, "bucket_display_name")
                val columnMapLatitude: Int = f3.h0_2.f(query2, "latitude")
                val columnMapLongitude: Int = f3.h0_2.f(query2, "longitude")
                val columnMapFavorite: Int = f3.h0_2.f(query2, "favorite")
                val columnMapIsPrivate: Int = f3.h0_2.f(query2, "private")
                val columnMapPrivatePath: Int = f3.h0_2.f(query2, "privatePath")
                val columnMapRecycleBinFlag: Int = f3.h0_2.f(query2, "recycled")
                val columnMapRecycledDate: Int = f3.h0_2.f(query2, "recycledDate")
                val columnMapRecycleBinPath: Int = f3.h0_2.f(query2, "recycleBinPath")
                val columnMapAddress: Int = f3.h0_2.f(query2, "address")
                val columnMapAdmin: Int = f3.h0_2.f(query2, "admin")
                val columnMapLocality: Int = f3.h0_2.f(query2, "locality")
                val columnMapThoroughfare: Int = f3.h0_2.f(query2, "thoroughfare")
                val columnMapCountryName: Int = f3.h0_2.f(query2, "countryName")
                val columnMapClickCount: Int = f3.h0_2.f(query2, "clickTimes")
                val columnMapUserLabel: Int = f3.h0_2.f(query2, "label")
                val columnMapDateTaken: Int = f3.h0_2.f(query2, "datetaken")
                val columnMapDateAdded: Int = f3.h0_2.f(query2, "date_added")
                val columnMapDateModified: Int = f3.h0_2.f(query2, "date_modified")
                val columnMapYear: Int = f3.h0_2.f(query2, "mediaYear")
                val columnMapMonth: Int = f3.h0_2.f(query2, "mediaMonth")
                val columnMapDay: Int = f3.h0_2.f(query2, "mediaDay")
                val columnMapTimelineKey: Int = f3.h0_2.f(query2, "mediaTimelineMonth")
                // Only the first row is read.
                if (query2.moveToFirst()) {
                    val item: ImageItem = ImageItem(
                    query2.getInt(columnMapId)
                    )
                    
                    // Not every column goes to a same-named field: private maps to hasLocalFile,
                    // privatePath to localPath, recycled to hasCachedFile, recycledDate to
                    // trashDate, address and admin to secondaryPath and tertiaryPath, locality,
                    // thoroughfare and countryName to extra1 to extra3, clickTimes to flags, label
                    // to tag, and mediaYear, mediaMonth, mediaDay and mediaTimelineMonth to
                    // signature, folderName, fileName and extension.
                    item.orientation = query2.getInt(columnMapOrientation)
                    item.title = if (query2.isNull(columnMapTitle)) null else query2.getString(columnMapTitle)
                    item.displayName = if (query2.isNull(columnMapDisplayName)) null else query2.getString(columnMapDisplayName)
                    item.mimeType = if (query2.isNull(
                            columnMapMimeType
                        )
                    ) null else query2.getString(columnMapMimeType)
                    item.width = query2.getInt(columnMapWidth)
                    item.height = query2.getInt(columnMapHeight)
                    item.size = query2.getInt(columnMapFileSize)
                    item.filePath = if (query2.isNull(
                            columnMapFilePath
                        )
                    ) null else query2.getString(columnMapFilePath)
                    item.bucketId = query2.getInt(columnMapBucketId)
                    item.bucketDisplayName = if (query2.isNull(columnMapBucketName)) null else query2.getString(
                        columnMapBucketName
                    )
                    item.latitude = query2.getDouble(columnMapLatitude)
                    item.longitude = query2.getDouble(columnMapLongitude)
                    // Integer columns become booleans by != 0, so any non-zero value counts as
                    // true.
                    item.isFavorite = query2.getInt(columnMapFavorite) != 0
                    item.hasLocalFile = query2.getInt(columnMapIsPrivate) != 0
                    item.localPath = if (query2.isNull(
                            columnMapPrivatePath
                        )
                    ) null else query2.getString(
                        columnMapPrivatePath
                    )
                    item.hasCachedFile = query2.getInt(columnMapRecycleBinFlag) != 0
                    item.trashDate = query2.getLong(columnMapRecycledDate)
                    item.recycleBinPath = if (query2.isNull(
                            columnMapRecycleBinPath
                        )
                    ) null else query2.getString(
                        columnMapRecycleBinPath
                    )
                    item.secondaryPath = if (query2.isNull(columnMapAddress)) null else query2.getString(
                        columnMapAddress
                    )
                    item.tertiaryPath = if (query2.isNull(columnMapAdmin)) null else query2.getString(columnMapAdmin)
                    item.extra1 = if (query2.isNull(columnMapLocality)) null else query2.getString(
                        columnMapLocality
                    )
                    item.extra2 = if (query2.isNull(
                            columnMapThoroughfare
                        )
                    ) null else query2.getString(
                        columnMapThoroughfare
                    )
                    item.extra3 = if (query2.isNull(
                            columnMapCountryName
                        )
                    ) null else query2.getString(
                        columnMapCountryName
                    )
                    item.flags = query2.getInt(columnMapClickCount)
                    item.tag = if (query2.isNull(columnMapUserLabel)) null else query2.getString(
                        columnMapUserLabel
                    )
                    item.dateTaken = query2.getLong(columnMapDateTaken)
                    item.dateAdded = query2.getLong(columnMapDateAdded)
                    item.dateModified = query2.getLong(columnMapDateModified)
                    item.signature = if (query2.isNull(columnMapYear)) null else query2.getString(columnMapYear)
                    item.folderName = if (query2.isNull(columnMapMonth)) null else query2.getString(columnMapMonth)
                    item.fileName = if (query2.isNull(columnMapDay)) null else query2.getString(columnMapDay)
                    item.extension = if (query2.isNull(
                            columnMapTimelineKey
                        )
                    ) null else query2.getString(columnMapTimelineKey)
                    imageItem = item
                } else {
                    imageItem = null
                }
            } finally {
                // Closes the cursor and returns the query to Room's pool even when reading a
                // column throws.
                query2.close()
                query.release()
            }
            if (imageItem != null) {
                return imageItem
            }
            // On R and later only rows with is_trashed = 0 are requested, so an item in the system
            // trash is not returned through this path; older versions query the URI unfiltered.
            val query3 : Cursor? = if (FeatureFlags.isAtLeastR()) {
                contentResolver.query(
                    uri,
                    ImageItem.PROJECTION,
                    "is_trashed=?",
                    arrayOf<kotlin.String>("0"),
                    null
                )
            } else {
                contentResolver.query(
                    uri,
                    ImageItem.PROJECTION,
                    null, null, null
                )
            }
            var parseCursor: ImageItem? = null
            if (query3 != null && query3.moveToFirst()) {
                val parsed: ImageItem? = MediaItemCreator.fromCursor(
                    query3,
                    false
                )
                // A parsed image is inserted into the database, then passed to fullSyncer as the
                // first argument with an empty second, then handed to onRemoved for the in-memory
                // list.
                if (parsed != null) {
                    (database as MediaDao2).insertImageItem(parsed)
                    fullSyncer.insertMedia(m3_2.g(arrayOf(parsed)), emptyList())
                    onRemoved(m3_2.g(arrayOf(parsed)))
                    parseCursor = parsed
                }
            }
            // Closed whether or not a row was read; a null cursor from the provider leads to a
            // null result.
            query3?.close()
            return parseCursor
        } else if (match == 2) {
            val db: MediaDao2 = this.database as MediaDao2
            // Video branch: the same steps as the image branch against the VideoItem table, with
            // duration and resolution read as well.
            val query5 = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _id = ? ORDER BY datetaken DESC, _id DESC", 1)
            query5.bindLong(1, v)
            val ROOM_DB = db.database
            ROOM_DB.assertNotSuspendingTransaction()
            val query6: Cursor = i3.h_2.r(ROOM_DB, query5)
            var videoItem: VideoItem? = null
            try {
                val columnMapDuration: Int = f3.h0_2.f(query6, "duration")
                val columnMapResolution: Int = f3.h0_2.f(query6, "resolution")
                val columnMapId: Int = f3.h0_2.f(query6, "_id")
                val columnMapTitle: Int = f3.h0_2.f(query6, "title")
                val columnMapDisplayName: Int = f3.h0_2.f(query6, "_display_name")
                val columnMapMimeType: Int = f3.h0_2.f(query6, "mime_type")
                val columnMapWidth: Int = f3.h0_2.f(query6, "width")
                val columnMapHeight: Int = f3.h0_2.f(query6, "height")
                val columnMapFileSize: Int = f3.h0_2.f(query6, "_size")
                val columnMapFilePath: Int = f3.h0_2.f(query6, "_data")
                val columnMapBucketId: Int = f3.h0_2.f(query6, "bucket_id")
                val columnMapBucketName: Int = f3.h0_2.f(query6, "bucket_display_name")
                val columnMapLatitude: Int = f3.h0_2.f(query6, "latitude")
                val columnMapLongitude: Int = f3.h0_2.f(query6, "longitude")
                val columnMapFavorite: Int = f3.h0_2.f(query6, "favorite")
                val columnMapIsPrivate: Int = f3.h0_2.f(query6, "private")
                val columnMapPrivatePath: Int = f3.h0_2.f(query6, "privatePath")
                val columnMapRecycleBinFlag: Int = f3.h0_2.f(query6, "recycled")
                val columnMapRecycledDate: Int = f3.h0_2.f(query6, "recycledDate")
                val columnMapRecycleBinPath: Int = f3.h0_2.f(query6, "recycleBinPath")
                val columnMapAddress: Int = f3.h0_2.f(query6, "address")
                val columnMapAdmin: Int = f3.h0_2.f(query6, "admin")
                val columnMapLocality: Int = f3.h0_2.f(query6, "locality")
                val columnMapThoroughfare: Int = f3.h0_2.f(query6, "thoroughfare")
                val columnMapCountryName: Int = f3.h0_2.f(query6, "countryName")
                val columnMapClickCount: Int = f3.h0_2.f(query6, "clickTimes")
                val columnMapUserLabel: Int = f3.h0_2.f(query6, "label")
                val columnMapDateTaken: Int = f3.h0_2.f(query6, "datetaken")
                val columnMapDateAdded: Int = f3.h0_2.f(query6, "date_added")
                val columnMapDateModified: Int = f3.h0_2.f(query6, "date_modified")
                val columnMapYear: Int = f3.h0_2.f(query6, "mediaYear")
                val columnMapMonth: Int = f3.h0_2.f(query6, "mediaMonth")
                val columnMapDay: Int = f3.h0_2.f(query6, "mediaDay")
                val columnMapTimelineKey: Int = f3.h0_2.f(query6, "mediaTimelineMonth")
                if (query6.moveToFirst()) {
                    val item2: VideoItem = VideoItem(
                    query6.getInt(columnMapId)
                    )
                    item2.duration = query6.getLong(columnMapDuration)

                    item2.resolution = if (query6.isNull(
                            columnMapResolution
                        )
                    ) null else query6.getString(columnMapResolution)
                    item2.title = if (query6.isNull(columnMapTitle)) null else query6.getString(columnMapTitle)
                    item2.displayName = if (query6.isNull(columnMapDisplayName)) null else query6.getString(
                        columnMapDisplayName
                    )
                    item2.mimeType = if (query6.isNull(columnMapMimeType)) null else query6.getString(
                        columnMapMimeType
                    )
                    item2.width = query6.getInt(columnMapWidth)
                    item2.height = query6.getInt(columnMapHeight)
                    item2.size = query6.getInt(columnMapFileSize)
                    item2.filePath = if (query6.isNull(
                            columnMapFilePath
                        )
                    ) null else query6.getString(columnMapFilePath)
                    item2.bucketId = query6.getInt(columnMapBucketId)
                    item2.bucketDisplayName = if (query6.isNull(
                            columnMapBucketName
                        )
                    ) null else query6.getString(columnMapBucketName)
                    item2.latitude = query6.getDouble(columnMapLatitude)
                    item2.longitude = query6.getDouble(columnMapLongitude)
                    item2.isFavorite = query6.getInt(columnMapFavorite) != 0
                    item2.hasLocalFile = query6.getInt(columnMapIsPrivate) != 0
                    item2.localPath = if (query6.isNull(
                            columnMapPrivatePath
                        )
                    ) null else query6.getString(
                        columnMapPrivatePath
                    )
                    item2.hasCachedFile = query6.getInt(columnMapRecycleBinFlag) != 0
                    item2.trashDate = query6.getLong(columnMapRecycledDate)
                    item2.recycleBinPath = if (query6.isNull(
                            columnMapRecycleBinPath
                        )
                    ) null else query6.getString(
                        columnMapRecycleBinPath
                    )
                    item2.secondaryPath = if (query6.isNull(columnMapAddress)) null else query6.getString(
                        columnMapAddress
                    )
                    item2.tertiaryPath = if (query6.isNull(columnMapAdmin)) null else query6.getString(columnMapAdmin)
                    item2.extra1 = if (query6.isNull(columnMapLocality)) null else query6.getString(
                        columnMapLocality
                    )
                    item2.extra2 = if (query6.isNull(
                            columnMapThoroughfare
                        )
                    ) null else query6.getString(
                        columnMapThoroughfare
                    )
                    item2.extra3 = if (query6.isNull(
                            columnMapCountryName
                        )
                    ) null else query6.getString(
                        columnMapCountryName
                    )
                    item2.flags = query6.getInt(columnMapClickCount)
                    item2.tag = if (query6.isNull(columnMapUserLabel)) null else query6.getString(
                        columnMapUserLabel
                    )
                    item2.dateTaken = query6.getLong(columnMapDateTaken)
                    item2.dateAdded = query6.getLong(columnMapDateAdded)
                    item2.dateModified = query6.getLong(columnMapDateModified)
                    item2.signature = if (query6.isNull(columnMapYear)) null else query6.getString(columnMapYear)
                    item2.folderName = if (query6.isNull(columnMapMonth)) null else query6.getString(columnMapMonth)
                    item2.fileName = if (query6.isNull(columnMapDay)) null else query6.getString(columnMapDay)
                    item2.extension = if (query6.isNull(
                            columnMapTimelineKey
                        )
                    ) null else query6.getString(
                        columnMapTimelineKey
                    )
                    videoItem = item2
                } else {
                    videoItem = null
                }
            } finally {
                query6.close()
                query5.release()
            }
            if (videoItem != null) {
                return videoItem
            }
            val query7: Cursor? = if (FeatureFlags.isAtLeastR()) {
                contentResolver.query(
                    uri,
                    VideoItem.PROJECTION,
                    "is_trashed=?",
                    arrayOf<kotlin.String>("0"),
                    null
                )
            } else {
                contentResolver.query(
                    uri,
                    VideoItem.PROJECTION,
                    null, null, null
                )
            }
            var parseCursor2: VideoItem? = null
            if (query7 != null && query7.moveToFirst()) {
                val parsed2: VideoItem? = VideoCursorParser.fromCursor(
                    query7,
                    false
                )
                if (parsed2 != null) {
                    (database as MediaDao2).insertVideoItem(parsed2)
                    // Videos go in the second argument, with the first empty.
                    fullSyncer.insertMedia(emptyList(), m3_2.g(arrayOf(parsed2)))
                    onRemoved(m3_2.g(arrayOf(parsed2)))
                    parseCursor2 = parsed2
                }
            }
            query7?.close()
            return parseCursor2
        } else {
            return null
        }
    }

    /**
     * Toggles the album's TopAlbum row based on v.checked. Unchecked with no row inserts
     * TopAlbum(albumType, albumPath, now); checked with an existing row deletes it. The other two
     * combinations change nothing. Each write runs in its own Room transaction. Returns Unit after
     * k1_2.c() when an observer is set, else null.
     */
    suspend fun deleteAlbum(
        v: AlbumItem
    ): Any? {
        return mutex.withLock {
            val isCoverAlbum : Boolean = v.checked
            val albumId : Int =  v.albumType
            val topAlbum : TopAlbum? = (database as MediaDao2).getTopAlbum(albumId)
            if (!isCoverAlbum && topAlbum == null) {
                val newTopAlbum = TopAlbum(
                    albumId,
                    v.albumPath,
                    System.currentTimeMillis()
                )
                val db: MediaDao2 = database as MediaDao2
                val ROOM_DB = db.database
                ROOM_DB.assertNotSuspendingTransaction()
                // setTransactionSuccessful must run before endTransaction or the insert is rolled
                // back; the finally ends the transaction even if the insert throws.
                ROOM_DB.beginTransaction()
                try {
                    db.topAlbumInsertAdapter.insert(newTopAlbum)
                    ROOM_DB.setTransactionSuccessful()
                } finally {
                    ROOM_DB.endTransaction()
                }
            } else if (isCoverAlbum && topAlbum != null) {
                val db: MediaDao2 = database as MediaDao2
                val ROOM_DB = db.database
                ROOM_DB.assertNotSuspendingTransaction()
                ROOM_DB.beginTransaction()
                try {
                    db.topAlbumDeleteAdapter.handle(topAlbum)
                    ROOM_DB.setTransactionSuccessful()
                } finally {
                    ROOM_DB.endTransaction()
                }
            }
            if (this.observer != null) {
                k1_2.c()
                kotlin.Unit
            } else {
                null
            }
        }
    }

    /**
     * Deletes each item's main row from ImageItem or VideoItem and updates its extra record with
     * hasCachedFile = true and isFavorite = false. The missing half is resolved by mediaId, as in
     * updateMediaItem. The deleted main entities are then taken out of the in-memory lists through
     * onPagesChanged.
     */
    suspend fun markMediaTrashed(list: List<MediaItem>) {
        mutex.withLock {
            val updatedItems: MutableList<MediaItem> = ArrayList()
            val recycledImages: MutableList<ImageItem> = ArrayList()
            val recycledVideos: MutableList<VideoItem> = ArrayList()
            val recycledImageLabels: MutableList<ExtraTextMediaItem> = ArrayList()
            val recycledVideoLabels: MutableList<ExtraLabelMediaItem> = ArrayList()
            try {
                for (mediaItem: MediaItem in list) {
                    val labelItem: MediaItem?
                    val recycledEntity: MediaItem?
                    if (mediaItem is ExtraTextMediaItem) {
                        recycledEntity = (this.database as MediaDao2).getImageItem(
                            mediaItem.mediaId
                        )
                        labelItem = mediaItem
                    } else if (mediaItem !is ExtraLabelMediaItem) {
                        labelItem = when (mediaItem) {
                            is ImageItem -> (this.database as MediaDao2).getExtraImageItem(mediaItem.mediaId)
                            is VideoItem -> (this.database as MediaDao2).getExtraVideoItem(mediaItem.mediaId)
                            else -> null
                        }
                        recycledEntity = mediaItem
                    } else {
                        recycledEntity = (this.database as MediaDao2).getVideoItem(
                            mediaItem.mediaId
                        )
                        labelItem = mediaItem
                    }
                    if (recycledEntity != null) {
                        if (recycledEntity is ImageItem) {
                            recycledImages.add(recycledEntity)
                        } else if (recycledEntity is VideoItem) {
                            recycledVideos.add(recycledEntity)
                        }
                        updatedItems.add(recycledEntity)
                    }
                    if (labelItem != null) {
                        labelItem.hasCachedFile = true
                        labelItem.isFavorite = false
                        if (labelItem is ExtraTextMediaItem) {
                            recycledImageLabels.add(labelItem)
                        } else if (labelItem is ExtraLabelMediaItem) {
                            recycledVideoLabels.add(labelItem)
                        }
                    }
                }
            }
            catch (e: ConcurrentModificationException) {
                // If the input list changes during iteration, the loop stops here and the error is
                // logged; the entries collected up to that point are still written below.
                Log.e("ProcessTimer", "markMediaTrashed error: $e")
            }
            if (recycledImages.isNotEmpty()) {
                (database as MediaDao2).deleteImageItems(recycledImages)
            }
            if (recycledVideos.isNotEmpty()) {
                (database as MediaDao2).deleteVideoItems(recycledVideos)
            }
            if (recycledImageLabels.isNotEmpty()) {
                (database as MediaDao2).updateExtraImageItems(recycledImageLabels)
            }
            if (recycledVideoLabels.isNotEmpty()) {
                (database as MediaDao2).updateExtraVideoItems(recycledVideoLabels)
            }
            // Only main entities that were found are removed from the lists; an item whose main
            // row was absent stays in them.
            onPagesChanged(updatedItems)
        }
    }

    suspend fun replaceAlbumItems(
        v: AlbumItem,
        list: List<MediaItem>,
        x: ResultCallback
    ): Any? {
        return mutex.withLock { 
            // Delegates to localSyncer.syncToAlbum under the lock and returns its result.
            localSyncer.syncToAlbum(
                list,
                v,
                x
            )
        }
    }

    suspend fun moveAlbumItems(
        v: String,
        list: List<MediaItem>,
        x: ResultCallback
    ): Any? {
        return mutex.withLock { 
            // Delegates to localSyncer.syncToPath with the path v and returns its result.
            localSyncer.syncToPath(
                x,
                v,
                list
            )
        }
    }

    suspend fun restoreTrashed(
        list: List<MediaItem>,
        w: ResultCallback
    ): Any? {
        return mutex.withLock { 
            // Returns what sqlQueryHelper.u gives for the items and callback, under the lock; the
            // lists are not touched here.
            sqlQueryHelper.u(
                list,
                w
            )
        }
    }

    suspend fun deleteMediaItems(
        list: List<MediaItem>,
        w: ResultCallback
    ) {
        mutex.withLock { 
            // Items that deleteItems returns are removed from the lists via onPagesChanged.
            onPagesChanged(
                mediaSource.deleteItems(
                    list,
                    w
                )
            )
        }
    }

    suspend fun getSortedIndex(
        v: Int,
        w: ResultCallback?
    ): Any? {
        return mutex.withLock {
            // Builds mediaProvider's result for category v from the current lists under the lock;
            // categoryItems and fetchAlbumPage later read the cache it leaves.
            mediaProvider.build(
                v,
                imageList,
                videoList,
                w
            )
        }
    }

    /**
     * Returns Pair(index, list) where the list holds every image and video sorted by TYPE_SORTER
     * and the index is the item's position, or 0 when it is not found. With no MIME type v, the
     * item comes from queryMediaByUri, which may store it. With a type, it is read straight from
     * the provider and not stored: v starting with "image" in any case selects the image
     * projection, and anything else the video one.
     */
    suspend fun findMediaPosition(
        uri: Uri?,
        v: String?
    ): Any? {
        val m : MediaItem?
        if (v == null) {
            m = queryMediaByUri(uri)
        } else {
            // uri must be non-null on this path; each uri!! below throws otherwise.
            val mediaType: Int = if (v.startsWith("image", true)) 1 else 2
            var found: MediaItem? = null
            if (mediaType == 1) {
                val cursor: Cursor? = if (FeatureFlags.isAtLeastR()) {
                    contentResolver.query(uri!!, ImageItem.PROJECTION, "is_trashed=?", arrayOf<kotlin.String>("0"), null)
                } else {
                    contentResolver.query(uri!!, ImageItem.PROJECTION, null, null, null)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    found = MediaItemCreator.fromCursor(cursor, false)
                }
                if (cursor != null) {
                    cursor.close()
                }
            } else if (mediaType == 2) {
                val cursor: Cursor? = if (FeatureFlags.isAtLeastR()) {
                    contentResolver.query(uri!!, VideoItem.PROJECTION, "is_trashed=?", arrayOf<kotlin.String>("0"), null)
                } else {
                    contentResolver.query(uri!!, VideoItem.PROJECTION, null, null, null)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    found = VideoCursorParser.fromCursor(cursor, false)
                }
                if (cursor != null) {
                    cursor.close()
                }
            }
            m = found
        }
        // A file that the provider does not hold (another app's) is shown alone, as given.
        if (m == null && uri != null && ContentResolver.SCHEME_FILE == uri.scheme && uri.path != null) {
            // The single-item list pairs with index 0.
            return Pair(0, arrayListOf(MediaItem.ofFile(java.io.File(uri.path!!), v)))
        }
        // The lists are copied into a new one, so sorting by TYPE_SORTER leaves imageList and
        // videoList in their DATE_SORTER order.
        val list2 = ArrayList<MediaItem>()
        list2.addAll(imageList)
        list2.addAll(videoList)
        val d0 = MediaItem.TYPE_SORTER
        Collections.sort(list2, d0)
        // binarySearch finds the item only if it compares equal under TYPE_SORTER to some entry; a
        // miss (negative) and a null item both give 0, the first entry.
        var insertIndex: Int = if (m == null) -1 else Collections.binarySearch(list2, m, d0)
        if (insertIndex < 0) {
           insertIndex = 0
        }
        return Pair(insertIndex, list2)
    }

    /**
     * Picks the item list for an album by albumType once the helper has loaded items. Type 2 gives
     * secondaryItems, 1 and 6 give allItems, and any other value wraps bucketItems in a
     * SortedItemList keyed by that type. When loadMediaItems returns nothing, the result is an
     * empty list. Takes no lock, since insertAlbumItem calls it while holding the mutex.
     */
    suspend fun getAlbumMedia(
        albumItem: AlbumItem
    ): Any? {
        val mediaHelper: MediaListManager = createQueryHelper()
        val output : Any
        if (mediaHelper.loadMediaItems().size > 0) {
            when (albumItem.albumType) {
                2 -> {
                   output = mediaHelper.secondaryItems
                }
                1,6 -> {
                   output = mediaHelper.allItems
                }
                else -> {
                    val albumId: Int = albumItem.albumType
                    output = SortedItemList(mediaHelper.bucketItems, albumId) as MutableList<MediaItem>
                }
            }
        } else {
            output = ArrayList<MediaItem>()
        }
        return output
    }

    /**
     * Like findMediaPosition but ordered by DATE_SORTER. With v given, the list is the helper's
     * bucket list for the hash of v lowercased in the root locale, with 1 as the second argument,
     * so "Camera" and "camera" give the same list. Without v, it is all images and videos sorted
     * by date. The index is the item's position, or 0 when it is absent.
     */
    suspend fun findIndexByUri(
        uri: Uri?,
        v: String?
    ): Any? {
        val m : MediaItem? = queryMediaByUri(uri)
        var list2 : ArrayList<MediaItem>
        if (v != null) {
            val lower: kotlin.String = v.lowercase(java.util.Locale.ROOT)
            list2 = createQueryHelper().getBucketList(
                lower.hashCode(), 1
            )
        } else {
            list2 = ArrayList()
            list2.addAll(imageList)
            list2.addAll(videoList)
            Collections.sort(list2, MediaItem.DATE_SORTER.comparator())
        }
        var insertIndex: Int = if (m == null) -1 else Collections.binarySearch(list2, m, MediaItem.DATE_SORTER.comparator())
        if (insertIndex < 0) {
            insertIndex = 0
        }
        return Pair(insertIndex, list2)
    }



    /**
     * Inserts the loaded items in a coroutine; this callback does not check isPaused itself,
     * leaving that to insertSorted.
     */
    override fun onLoaded(list: ArrayList<MediaItem>) {
        scope.launch {
            insertSorted(this@MediaRepository, list)
        }
    }

    /**
     * Removes the given items from the lists unless a reload is running.
     */
    override fun onPagesChanged(mediaItems: List<MediaItem>) {
        if (this.isPaused) {
            return
        }
        scope.launch {
            removeSorted(this@MediaRepository, mediaItems)
        }
    }

    /**
     * Replaces each item: the removal finds whichever entry compares equal, and the insertion then
     * places the given instance at its sorted spot, so changed fields show up in the lists.
     * Afterwards k1_2.c() is called when an observer is set.
     */
    override fun onAppended(mediaList: ArrayList<MediaItem>) {
        if (this.isPaused) {
            return
        }
        scope.launch {
            removeSorted(this@MediaRepository, mediaList)
            insertSorted(this@MediaRepository, mediaList)
            // As the other update paths do: the open pages reload (badges, the favourites album).
            if (observer != null) {
                k1_2.c()
            }
        }
    }

    /**
     * Entry point for a full reload through syncWithTimer. When no request is pending afterwards,
     * refreshSources runs next. Example: three calls while a reload runs set hasPendingReload
     * three times, which yields one more reload.
     */
    override fun onCleared() {
        // Only one reload runs at a time; a request during a running reload is remembered
        if (!this.isScheduled) {
            this.isScheduled = true
            scope.launch {
                try {
                    syncWithTimer()
                } finally {
                    // isScheduled is cleared only after syncWithTimer returns or throws. Any number
                    // of requests made during that run collapse into one further reload.
                    isScheduled = false
                }
                // A pending request restarts the cycle and puts off refreshSources; it runs only
                // after a reload that ends with nothing pending.
                if (hasPendingReload) {
                    hasPendingReload = false
                    onCleared()
                } else refreshSources()
            }
            return
        }
        this.hasPendingReload = true
    }

    /**
     * Inserts the given items into the lists unless a reload is running.
     */
    override fun onRemoved(mediaItems: List<MediaItem>) {
        if (this.isPaused) {
            return
        }
        scope.launch {
            insertSorted(this@MediaRepository, mediaItems)
        }
    }
}
