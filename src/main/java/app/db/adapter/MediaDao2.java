/*
 * Reads and writes the app's media rows in its Room database. The constructor builds insertion and
 * deletion/update adapters, plus two statements, all on one database. Each public write method
 * picks an adapter and hands it to one of four helpers that wrap a single call in begin, mark
 * successful and end. Queries go through query(), which binds long arguments, runs the SQL and
 * turns each cursor row into an entity through readRow's kind switch, with readItem filling the
 * common columns. Many public methods are second names that forward to another method and add
 * nothing.
 */
package app.db.adapter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.TopAlbum;
import app.media4.VideoItem;

/**
 * The implementation of MediaDao over the Room database, in the form Room generates: insert,
 * update and delete go through the entity adapters of this package, each write in its own
 * transaction; queries read rows back into the media entities. Values are always bound as
 * parameters.
 */
public final class MediaDao2 implements MediaDao {
    /**
     * Shared by every adapter, statement and helper; all transactions and cursors of this class
     * run on it.
     */
    public final RoomDatabase database;
    /**
     * Each inserter is a MediaEntityInsertAdapter, and besides the database only the kind number,
     * 0 to 6, that the constructor gives it tells them apart.
     */
    public final EntityInsertionAdapter imageInserter;
    public final EntityInsertionAdapter videoInserter;
    public final EntityInsertionAdapter featuredImageInserter;
    public final EntityInsertionAdapter featuredVideoInserter;
    public final EntityInsertionAdapter topAlbumInsertAdapter;
    public final EntityInsertionAdapter cacheImageInserter;
    public final EntityInsertionAdapter cacheVideoInserter;
    /**
     * featuredImageAdapter and featuredVideoAdapter are the featured inserters under the names
     * that the yearly featured-media refresh uses.
     */
    public final EntityInsertionAdapter featuredImageAdapter;
    public final EntityInsertionAdapter featuredVideoAdapter;
    /**
     * Each deleter and updater is a MediaWriteAdapter with a kind from 0 to 10, so a field's name
     * and its kind number in the constructor must stay paired.
     */
    public final EntityDeletionOrUpdateAdapter featuredImageDeleter;
    public final EntityDeletionOrUpdateAdapter featuredVideoDeleter;
    public final EntityDeletionOrUpdateAdapter topAlbumDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter cacheImageDeleter;
    public final EntityDeletionOrUpdateAdapter cacheVideoDeleter;
    public final EntityDeletionOrUpdateAdapter imageUpdater;
    public final EntityDeletionOrUpdateAdapter videoUpdater;
    public final EntityDeletionOrUpdateAdapter featuredImageUpdater;
    public final EntityDeletionOrUpdateAdapter featuredVideoUpdater;
    public final EntityDeletionOrUpdateAdapter imageDeleter;
    public final EntityDeletionOrUpdateAdapter videoDeleter;
    /**
     * Reset the click counts of every image, then of every video, once the year's top media have
     * been featured.
     */
    public final SharedSQLiteStatement removeTopMediaStatement;
    public final SharedSQLiteStatement markTopMediaStatement;

    /**
     * Kind numbers restart at 0 for each adapter class, so kind 0 is the image inserter in one
     * family and the featured image deleter in the other; changing one number changes which table
     * or operation a field reaches.
     */
    public MediaDao2(RoomDatabase database) {
        this.database = database;
        this.imageInserter = new MediaEntityInsertAdapter(database, 0);
        this.videoInserter = new MediaEntityInsertAdapter(database, 1);
        this.featuredImageInserter = new MediaEntityInsertAdapter(database, 2);
        this.featuredVideoInserter = new MediaEntityInsertAdapter(database, 3);
        this.topAlbumInsertAdapter = new MediaEntityInsertAdapter(database, 4);
        this.cacheImageInserter = new MediaEntityInsertAdapter(database, 5);
        this.cacheVideoInserter = new MediaEntityInsertAdapter(database, 6);
        this.featuredImageAdapter = this.featuredImageInserter;
        this.featuredVideoAdapter = this.featuredVideoInserter;
        this.featuredImageDeleter = new MediaWriteAdapter(database, 0);
        this.featuredVideoDeleter = new MediaWriteAdapter(database, 1);
        this.topAlbumDeleteAdapter = new MediaWriteAdapter(database, 2);
        this.cacheImageDeleter = new MediaWriteAdapter(database, 3);
        this.cacheVideoDeleter = new MediaWriteAdapter(database, 4);
        this.imageUpdater = new MediaWriteAdapter(database, 5);
        this.videoUpdater = new MediaWriteAdapter(database, 6);
        this.featuredImageUpdater = new MediaWriteAdapter(database, 7);
        this.featuredVideoUpdater = new MediaWriteAdapter(database, 8);
        this.imageDeleter = new MediaWriteAdapter(database, 9);
        this.videoDeleter = new MediaWriteAdapter(database, 10);
        // Both statements are ItemFlagUpdater instances, differing only by kind 0 or 1.
        this.removeTopMediaStatement = new ItemFlagUpdater(database, 0);
        this.markTopMediaStatement = new ItemFlagUpdater(database, 1);
    }

    // ---- writes ----

    private void insert(EntityInsertionAdapter adapter, Object entity) {
        // Room throws here when the call comes from inside a suspending transaction, so these
        // blocking writes cannot start one on top of it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entity);
            // Reached only if insert returned normally; when it throws, endTransaction in the
            // finally rolls the insert back and the exception still propagates to the caller.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void insertAll(EntityInsertionAdapter adapter, List entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The cast picks the Iterable overload, so the whole list shares one transaction: if
            // the fifth of five albums fails, the first four are undone too. An empty list commits
            // an empty transaction.
            adapter.insert((Iterable) entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void write(EntityDeletionOrUpdateAdapter adapter, Object entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows it affected, which is dropped, so an entity
            // matching no row passes silently.
            adapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void writeAll(EntityDeletionOrUpdateAdapter adapter, List entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every entity goes in one transaction, with the same all-or-nothing rollback as
            // insertAll.
            adapter.handleMultiple((Iterable) entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertImage(ImageItem item) {
        insert(imageInserter, item);
    }

    /**
     * Second name for insertImage; the other single-line methods that call a sibling forward the
     * same way.
     */
    public void insertImageItem(ImageItem item) {
        insertImage(item);
    }

    public void insertVideo(VideoItem item) {
        insert(videoInserter, item);
    }

    public void insertVideoItem(VideoItem item) {
        insertVideo(item);
    }

    public void insertFeaturedImage(ExtraTextMediaItem item) {
        insert(featuredImageInserter, item);
    }

    public void insertFeaturedVideo(ExtraLabelMediaItem item) {
        insert(featuredVideoInserter, item);
    }

    /**
     * The whole list goes in one transaction through insertAll.
     */
    @Override
    public void insertTopAlbums(List<TopAlbum> topAlbums) {
        insertAll(topAlbumInsertAdapter, topAlbums);
    }

    public void updateImage(ImageItem item) {
        write(imageUpdater, item);
    }

    public void updateImageItem(ImageItem item) {
        updateImage(item);
    }

    public void updateImages(List<ImageItem> items) {
        writeAll(imageUpdater, items);
    }

    public void updateImageItems(List<ImageItem> items) {
        updateImages(items);
    }

    public void updateVideo(VideoItem item) {
        write(videoUpdater, item);
    }

    public void updateVideoItem(VideoItem item) {
        updateVideo(item);
    }

    public void updateVideos(List<VideoItem> items) {
        writeAll(videoUpdater, items);
    }

    public void updateVideoItems(List<VideoItem> items) {
        updateVideos(items);
    }

    public void updateFeaturedImage(ExtraTextMediaItem item) {
        write(featuredImageUpdater, item);
    }

    public void updateExtraImageItem(ExtraTextMediaItem item) {
        updateFeaturedImage(item);
    }

    public void updateFeaturedImages(List<ExtraTextMediaItem> items) {
        writeAll(featuredImageUpdater, items);
    }

    public void updateExtraImageItems(List<ExtraTextMediaItem> items) {
        updateFeaturedImages(items);
    }

    public void updateFeaturedVideo(ExtraLabelMediaItem item) {
        write(featuredVideoUpdater, item);
    }

    public void updateExtraVideoItem(ExtraLabelMediaItem item) {
        updateFeaturedVideo(item);
    }

    public void updateFeaturedVideos(List<ExtraLabelMediaItem> items) {
        writeAll(featuredVideoUpdater, items);
    }

    public void updateExtraVideoItems(List<ExtraLabelMediaItem> items) {
        updateFeaturedVideos(items);
    }

    /**
     * Removes the pinned albums that no longer match an album.
     */
    public void updateTopAlbums(List<TopAlbum> topAlbums) {
        // Each album goes to the delete adapter, so the list must hold the rows to drop, not the
        // ones to keep.
        writeAll(topAlbumDeleteAdapter, topAlbums);
    }

    public void deleteImage(ImageItem item) {
        write(imageDeleter, item);
    }

    public void deleteImages(List<ImageItem> items) {
        writeAll(imageDeleter, items);
    }

    public void deleteImageItems(List<ImageItem> items) {
        deleteImages(items);
    }

    public void deleteVideo(VideoItem item) {
        write(videoDeleter, item);
    }

    public void deleteVideos(List<VideoItem> items) {
        writeAll(videoDeleter, items);
    }

    public void deleteVideoItems(List<VideoItem> items) {
        deleteVideos(items);
    }

    public void deleteFeaturedImage(ExtraTextMediaItem item) {
        write(featuredImageDeleter, item);
    }

    public void deleteFeaturedImages(List<ExtraTextMediaItem> items) {
        writeAll(featuredImageDeleter, items);
    }

    public void deleteFeaturedVideo(ExtraLabelMediaItem item) {
        write(featuredVideoDeleter, item);
    }

    public void deleteFeaturedVideos(List<ExtraLabelMediaItem> items) {
        writeAll(featuredVideoDeleter, items);
    }

    // ---- queries ----

    /**
     * Runs sql with its long arguments bound in order and reads every row with the reader of
     * kind: 0 image, 1 video, 2 featured image, 3 featured video, 4 pinned album.
     */
    private ArrayList query(String sql, int kind, long... args) {
        // acquire takes a pooled query sized to the argument count; the release in the finally
        // hands it back, so it must run even when reading a row throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            // SQLite parameter indexes start at 1, so args[0] fills the first ? in sql.
            query.bindLong(i + 1, args[i]);
        }
        database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor comes straight from the database without being copied
        // first.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // getCount sizes the list up front; rows arrive in the SQL's order, which SQLite
            // leaves unspecified unless the query has ORDER BY.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row becomes a new entity, so no two rows share one object.
                result.add(readRow(cursor, kind));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private Object queryOne(String sql, int kind, long arg) {
        // Returns the first row, or null when none matched, so callers of the single-item getters
        // must handle null.
        ArrayList rows = query(sql, kind, arg);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private int count(String sql, long arg) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, arg);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) yields exactly one row, so the zero fallback only covers a cursor that
            // cannot move to it.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public ImageItem getImage(int mediaId) {
        // The int id widens to a long for the varargs binding.
        return (ImageItem) queryOne("SELECT * FROM ImageItem WHERE _id = ?", 0, mediaId);
    }

    public ImageItem getImageItem(int mediaId) {
        return getImage(mediaId);
    }

    public VideoItem getVideoItem(int mediaId) {
        return (VideoItem) queryOne("SELECT * FROM VideoItem WHERE _id = ?", 1, mediaId);
    }

    public ExtraTextMediaItem getFeaturedImage(int mediaId) {
        return (ExtraTextMediaItem) queryOne("SELECT * FROM FeaturedImageItem WHERE _id = ?", 2, mediaId);
    }

    public ExtraTextMediaItem getExtraImageItem(int mediaId) {
        return getFeaturedImage(mediaId);
    }

    public ExtraLabelMediaItem getFeaturedVideo(int mediaId) {
        return (ExtraLabelMediaItem) queryOne("SELECT * FROM FeaturedVideoItem WHERE _id = ?", 3, mediaId);
    }

    public ExtraLabelMediaItem getExtraVideoItem(int mediaId) {
        return getFeaturedVideo(mediaId);
    }

    /**
     * Rows not moved into the private folder, trashed ones included: the rows that mirror the
     * media store.
     */
    public ArrayList getPublicImages() {
        return query("SELECT * FROM ImageItem WHERE private = 0", 0);
    }

    public ArrayList getPublicVideos() {
        return query("SELECT * FROM VideoItem WHERE private = 0", 1);
    }

    /** The rows moved into the private folder (the private album's items). */
    public ArrayList getPrivateImages() {
        return query("SELECT * FROM ImageItem WHERE private = 1", 0);
    }

    public ArrayList getPrivateVideos() {
        return query("SELECT * FROM VideoItem WHERE private = 1", 1);
    }

    /**
     * The visible items (neither private nor trashed) that the cleaner sorts into groups, as they
     * stand at time (unused by the table, which holds only current rows).
     */
    public ArrayList loadImages(long time) {
        return query("SELECT * FROM ImageItem WHERE private = 0 AND recycled = 0", 0);
    }

    public ArrayList loadVideos(long time) {
        return query("SELECT * FROM VideoItem WHERE private = 0 AND recycled = 0", 1);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<ImageItem> getFavoriteImages() {
        // The unchecked cast holds because kind 0 always builds ImageItem objects.
        return (ArrayList<ImageItem>) query("SELECT * FROM ImageItem WHERE favorite = 1 AND private = 0 AND recycled = 0", 0);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<VideoItem> getFavoriteVideos() {
        return (ArrayList<VideoItem>) query("SELECT * FROM VideoItem WHERE favorite = 1 AND private = 0 AND recycled = 0", 1);
    }

    /**
     * Trashed items whose trash date is after cutoff (the ones not yet expired), newest first.
     */
    public ArrayList getRecycledImages(long cutoff) {
        // The test is strict: a row with recycledDate 1000 is listed with cutoff 999 but not with
        // cutoff 1000.
        return query("SELECT * FROM ImageItem WHERE recycled = 1 AND recycledDate > ? ORDER BY recycledDate DESC", 0, cutoff);
    }

    public ArrayList getRecycledVideos(long cutoff) {
        return query("SELECT * FROM VideoItem WHERE recycled = 1 AND recycledDate > ? ORDER BY recycledDate DESC", 1, cutoff);
    }

    public int countRecycledImages(long cutoff) {
        // Same filter as getRecycledImages without the ORDER BY, so the count matches that list's
        // size.
        return count("SELECT COUNT(*) FROM ImageItem WHERE recycled = 1 AND recycledDate > ?", cutoff);
    }

    public int countRecycledVideos(long cutoff) {
        return count("SELECT COUNT(*) FROM VideoItem WHERE recycled = 1 AND recycledDate > ?", cutoff);
    }

    /** Every image row (GeocodeJob reads their EXIF position). */
    public ArrayList getAllImages() {
        return query("SELECT * FROM ImageItem", 0);
    }

    public ArrayList getGeotaggedImages() {
        // Both coordinates must be non-zero; a row with latitude 0.0 is left out even when its
        // longitude is set.
        return query("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude != 0.0", 0);
    }

    public ArrayList getGeotaggedVideos() {
        return query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0", 1);
    }

    public ArrayList getVideosWithoutAddress() {
        // Geotagged rows whose address column is NULL.
        return query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NULL", 1);
    }

    public ArrayList getImagesWithAddress() {
        return query("SELECT * FROM ImageItem WHERE address IS NOT NULL AND private = 0 AND recycled = 0", 0);
    }

    public ArrayList getGeotaggedVideosWithAddress() {
        return query("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NOT NULL AND private = 0 AND recycled = 0", 1);
    }

    /**
     * All pinned albums, sorted by bucket id as TopAlbum's order wants for binary search.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<TopAlbum> getTopAlbums() {
        return (ArrayList<TopAlbum>) query("SELECT * FROM TopAlbum ORDER BY bucket_id", 4);
    }

    public TopAlbum getTopAlbum(int bucketId) {
        // Null when the bucket has no pinned album.
        return (TopAlbum) queryOne("SELECT * FROM TopAlbum WHERE bucket_id = ?", 4, bucketId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<MediaItem> getCacheImagesByBucket(int bucketId) {
        // Kind 0 reads the cache rows, so they come back as ImageItem objects through the image
        // reader.
        return (List<MediaItem>) query("SELECT * FROM CacheImageItem WHERE bucket_id = ?", 0, bucketId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<MediaItem> getCacheVideosByBucket(int bucketId) {
        return (List<MediaItem>) query("SELECT * FROM CacheVideoItem WHERE bucket_id = ?", 1, bucketId);
    }

    @Override
    public void removeImageCache(List<? extends MediaItem> items) {
        // Matched by mediaId alone; an item whose id has no row changes nothing.
        deleteById("DELETE FROM `CacheImageItem` WHERE `_id` = ?", items);
    }

    @Override
    public void removeVideoCache(List<? extends MediaItem> items) {
        deleteById("DELETE FROM `CacheVideoItem` WHERE `_id` = ?", items);
    }

    /**
     * Deletes the row of each item's mediaId with sql, in one transaction. The cache rows are
     * read back as plain ImageItem/VideoItem, so the cache deleters (which cast to the cache
     * entity classes) are not used here.
     */
    private void deleteById(String sql, List<? extends MediaItem> items) {
        database.assertNotSuspendingTransaction();
        // Compiled once and rebound for each item, so n items cost one compile and n executions
        // inside one transaction.
        androidx.sqlite.db.SupportSQLiteStatement statement = database.compileStatement(sql);
        database.beginTransaction();
        try {
            for (MediaItem item : items) {
                // Rebinding slot 1 replaces the previous item's id before each execution.
                statement.bindLong(1, item.mediaId);
                statement.executeUpdateDelete();
            }
            database.setTransactionSuccessful();
        } finally {
            // The transaction ends first, committing or rolling back, and the statement is closed
            // after it; a failure to close is swallowed so it cannot mask an exception thrown by
            // the loop.
            database.endTransaction();
            try {
                statement.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    // ---- row readers ----

    private static Object readRow(Cursor cursor, int kind) {
        // kind must match the table the SQL reads; the default branch takes every other value, so
        // any kind above 3 reads the row as a pinned album.
        switch (kind) {
            case 0:
                return readImage(cursor, new ImageItem(0));
            case 1:
                return readVideo(cursor, new VideoItem(0));
            case 2: {
                // Featured rows carry the image columns plus featuredYear, so the image reader
                // fills a base item first and the wrapper built from it gets the year as
                // extraText.
                ExtraTextMediaItem item = new ExtraTextMediaItem(readImage(cursor, new ImageItem(0)));
                item.extraText = string(cursor, "featuredYear");
                return item;
            }
            case 3: {
                // Same pattern for featured videos, with the year stored as extraLabel.
                ExtraLabelMediaItem item = new ExtraLabelMediaItem(readVideo(cursor, new VideoItem(0)));
                item.extraLabel = string(cursor, "featuredYear");
                return item;
            }
            default:
                // Pinned-album rows are read from bucket_id, _data and add_time only, without
                // readItem.
                return new TopAlbum(cursor.getInt(cursor.getColumnIndexOrThrow("bucket_id")), string(cursor, "_data"),
                        cursor.getLong(cursor.getColumnIndexOrThrow("add_time")));
        }
    }

    private static ImageItem readImage(Cursor cursor, ImageItem item) {
        readItem(cursor, item);
        // Columns are looked up by name, so their position in the table does not matter.
        item.orientation = cursor.getInt(cursor.getColumnIndexOrThrow("orientation"));
        return item;
    }

    private static VideoItem readVideo(Cursor cursor, VideoItem item) {
        readItem(cursor, item);
        // Video-only columns, read after the shared ones.
        item.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
        item.resolution = string(cursor, "resolution");
        return item;
    }

    /**
     * Reads the columns shared by every media table, in the field order the adapters bind them.
     */
    private static void readItem(Cursor cursor, MediaItem item) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so every
        // table read with kind 0 to 3 must have all of these columns.
        item.mediaId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        item.title = string(cursor, "title");
        item.displayName = string(cursor, "_display_name");
        item.mimeType = string(cursor, "mime_type");
        item.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
        item.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
        item.size = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
        item.filePath = string(cursor, "_data");
        item.bucketId = cursor.getInt(cursor.getColumnIndexOrThrow("bucket_id"));
        item.bucketDisplayName = string(cursor, "bucket_display_name");
        item.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
        item.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
        // Flag columns are stored as integers; any non-zero value reads as true, so 2 counts the
        // same as 1.
        item.isFavorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) != 0;
        item.hasLocalFile = cursor.getInt(cursor.getColumnIndexOrThrow("private")) != 0;
        item.localPath = string(cursor, "privatePath");
        item.hasCachedFile = cursor.getInt(cursor.getColumnIndexOrThrow("recycled")) != 0;
        // Read as stored; getRecycledImages and getRecycledVideos compare this same column to
        // their cutoff.
        item.trashDate = cursor.getLong(cursor.getColumnIndexOrThrow("recycledDate"));
        item.recycleBinPath = string(cursor, "recycleBinPath");
        item.secondaryPath = string(cursor, "address");
        item.tertiaryPath = string(cursor, "admin");
        item.extra1 = string(cursor, "locality");
        item.extra2 = string(cursor, "thoroughfare");
        item.extra3 = string(cursor, "countryName");
        item.flags = cursor.getInt(cursor.getColumnIndexOrThrow("clickTimes"));
        item.tag = string(cursor, "label");
        item.dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"));
        item.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
        item.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
        item.signature = string(cursor, "mediaYear");
        item.folderName = string(cursor, "mediaMonth");
        item.fileName = string(cursor, "mediaDay");
        item.extension = string(cursor, "mediaTimelineMonth");
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Checking isNull first makes SQL NULL come back as Java null whatever the cursor
        // implementation's getString would return.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
