/*
 * Merges incoming image and video items, orders them by date and places them into screenshot,
 * download-folder and large-video category groups. A second batch, loaded either through
 * MediaHelper queries or the MediaDao2 loaders, is added to the video group. An all group totals
 * each item placed in any other group. Each call resets the reusable groups, item buffer and
 * ItemCache under the cache's lock, fills counts, sizes, previews and per-group cached lists
 * through addToGroup, formats the sizes, and returns the all group's copy paired with copies of
 * the other four.
 */
package app.media2;

import android.content.ContentResolver;
import android.os.Environment;
import android.text.TextUtils;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;

import collection.ItemCache;
import collection.SortedItemList;

import com.google.android.material.datepicker.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media4.CleanItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import app.media3.MediaHelper;

import app.media.geo.ProgressListener;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import config.FeatureFlags;
import app.format.TimeFormatter;

public final class AlbumBuilder {
    public final MediaDao dataSource;
    public final ContentResolver contentResolver;
    /**
     * Scratch buffer reused by every buildAlbums call; it is cleared first, so nothing from a
     * previous build survives.
     */
    public final ArrayList items;
    public final String downloadsDir;
    public final String screenshotsPicturesDir;
    public final String screenRecorderPicturesDir;
    public final String screenshotsDcimDir;
    public final String screenRecorderDcimDir;
    /**
     * Group objects are reused across builds and reset at the start of each one; callers receive
     * copy() results rather than these fields.
     */
    public final CleanItem allGroup;
    public final CleanItem screenshotGroup;
    public final CleanItem downloadGroup;
    public final CleanItem videoGroup;
    public final CleanItem largeGroup;
    /**
     * Holds the per-group sorted lists that addToGroup fills through SortedItemList; it is also
     * the lock object for buildAlbums.
     */
    public final ItemCache cache;

    public AlbumBuilder(final ContentResolver contentResolver, final MediaDao dataSource) {
        this.dataSource = dataSource;
        this.contentResolver = contentResolver;
        this.items = new ArrayList();
        final String s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        Intrinsics.checkNotNullExpressionValue(s, "getExternalStoragePublic\u2026TORY_PICTURES).toString()");
        final String s2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        Intrinsics.checkNotNullExpressionValue(s2, "getExternalStoragePublic\u2026IRECTORY_DCIM).toString()");
        final String s3 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        Intrinsics.checkNotNullExpressionValue(s3, "getExternalStoragePublic\u2026ORY_DOWNLOADS).toString()");
        this.downloadsDir = s3;
        this.screenshotsPicturesDir = f_2.x(s, File.separator, "Screenshots");
        this.screenRecorderPicturesDir = f_2.x(s, File.separator, "ScreenRecorder");
        this.screenshotsDcimDir = f_2.x(s2, File.separator, "Screenshots");
        this.screenRecorderDcimDir = f_2.x(s2, File.separator, "ScreenRecorder");
        this.allGroup = new CleanItem(1, 0, 0, 0L, null, null, 126);
        this.screenshotGroup = new CleanItem(2, 0, 0, 0L, null, null, 126);
        this.downloadGroup = new CleanItem(4, 0, 0, 0L, null, null, 126);
        this.videoGroup = new CleanItem(5, 0, 0, 0L, null, null, 126);
        this.largeGroup = new CleanItem(3, 0, 0, 0L, null, null, 126);
        this.cache = new ItemCache();
    }

    public final Pair buildAlbums(final int limit, final List mImageItems, final List mVideoItems, final ProgressListener progressListener) {
        Intrinsics.checkNotNullParameter(mImageItems, "mImageItems");
        Intrinsics.checkNotNullParameter(mVideoItems, "mVideoItems");
        // The cache is rebuilt under its own lock, the one MediaRepository.categoryItems reads it
        // under, so the cleaner never reads it half cleared or half filled.
        synchronized (this.cache) {
        this.items.clear();
        this.allGroup.reset();
        this.screenshotGroup.reset();
        this.largeGroup.reset();
        this.videoGroup.reset();
        this.downloadGroup.reset();
        this.cache.entries.clear();
        this.items.addAll(mImageItems);
        this.items.addAll(mVideoItems);
        // Sorting the merged list lets the per-item loop feed groups in date order, and onProgress
        // receives the total count before the loop starts.
        Collections.sort(this.items, MediaItem.DATE_SORTER.getComparator());
        if (progressListener != null) {
            progressListener.onProgress(this.items.size());
        }
        final int size = this.items.size();
        for (int i = 0; i < size; ++i) {
            final MediaItem mediaItem = (MediaItem)this.items.get(i);
            if (mediaItem.filePath != null) {
                // Set when the item landed in at least one category group
                int n = 0;
                String s;
                if ((s = new File(mediaItem.filePath).getParent()) != null) {
                    // Only the direct parent directory is compared, so a file in a subfolder of a
                    // screenshots directory is not counted; images and videos both qualify.
                    if (TextUtils.equals(s, this.screenshotsPicturesDir) || TextUtils.equals(s, this.screenshotsDcimDir) || TextUtils.equals(s, this.screenRecorderPicturesDir) || TextUtils.equals(s, this.screenRecorderDcimDir)) {
                        this.addToGroup(mediaItem, this.screenshotGroup, true);
                        n = 1;
                    }
                    // The download group takes videos only; an image in the downloads directory
                    // lands in no group from this test.
                    if (mediaItem instanceof VideoItem && TextUtils.equals(s, this.downloadsDir)) {
                        this.addToGroup(mediaItem, this.downloadGroup, true);
                        n = 1;
                    }
                }
                // A video can be both a screenshot-folder item and large; n stays 1, so the all
                // group still counts it once.
                if (mediaItem instanceof VideoItem && mediaItem.size >= 52428800) {
                    this.addToGroup(mediaItem, this.largeGroup, true);
                    n = 1;
                }
                if (n != 0) {
                    this.addToGroup(mediaItem, this.allGroup, false);
                }
            }
            // Called for every index, including items skipped for a null filePath, so the listener
            // sees each index from 0 to size-1.
            if (progressListener != null) {
                progressListener.onError(i);
            }
        }
        final ArrayList list3 = new ArrayList();
        ArrayList images;
        ArrayList videos;
        // With the flag on, both queries use limit; otherwise limit is unused, and the loaders
        // take the current timestamp, read separately for each call.
        if (FeatureFlags.isEnabled()) {
            final ContentResolver contentResolver = this.contentResolver;
            images = MediaHelper.queryImages(contentResolver, true, limit);
            videos = MediaHelper.queryVideos(contentResolver, true, limit);
        }
        else {
            final long timestamp = TimeFormatter.getTimestamp();
            final MediaDao2 mediaDao2 = (MediaDao2)this.dataSource;
            images = mediaDao2.loadImages(timestamp);
            videos = mediaDao2.loadVideos(TimeFormatter.getTimestamp());
        }
        list3.addAll(images);
        list3.addAll(videos);
        Collections.sort(list3, MediaItem.DATE_SORTER.getComparator());
        // Every item from this second source goes into the video group and is totalled into the
        // all group, whatever its own type; ImageItem entries still raise imageSize.
        for (final MediaItem mediaItem2 : (ArrayList<MediaItem>)list3) {
            this.addToGroup(mediaItem2, this.videoGroup, true);
            this.addToGroup(mediaItem2, this.allGroup, false);
        }
        this.allGroup.formatFileSize();
        this.screenshotGroup.formatFileSize();
        this.largeGroup.formatFileSize();
        this.videoGroup.formatFileSize();
        this.downloadGroup.formatFileSize();
        final ArrayList<CleanItem> list5 = new ArrayList<CleanItem>();
        list5.add(this.screenshotGroup.copy());
        list5.add(this.largeGroup.copy());
        list5.add(this.videoGroup.copy());
        list5.add(this.downloadGroup.copy());
        if (progressListener != null) {
            progressListener.onComplete();
        }
        // The result is Pair(all group copy, [screenshot, large, video, download] copies) in that
        // fixed order.
        final CleanItem copy = this.allGroup.copy();
        return new Pair(copy, list5);
        }
    }

    /**
     * Counts the item into the group; when {@code collect} is set it is also kept as a preview
     * (up to four) and inserted in date order into the group's cached list.
     */
    /** MediaRepository.getSortedIndex's name for buildAlbums. */
    public final Pair build(final int limit, final List mImageItems, final List mVideoItems, final ProgressListener progressListener) {
        return buildAlbums(limit, mImageItems, mVideoItems, progressListener);
    }

    /**
     * Counts by runtime type: an item that is neither ImageItem nor VideoItem raises only
     * totalFileSize. totalFileSize grows even when collect is false, as it is for the all group.
     */
    public final void addToGroup(final MediaItem mediaItem, final CleanItem cleanItem, final boolean collect) {
        if (mediaItem instanceof ImageItem) {
            cleanItem.imageSize++;
        }
        else if (mediaItem instanceof VideoItem) {
            cleanItem.videoSize++;
        }
        cleanItem.totalFileSize += (long)mediaItem.size;
        if (!collect) {
            return;
        }
        final ArrayList mediaList = cleanItem.mediaList;
        if (mediaList.size() < 4) {
            mediaList.add(mediaItem);
        }
        final SortedItemList sortedItemList = new SortedItemList(this.cache, cleanItem.mId);
        if (sortedItemList.isEmptyList()) {
            sortedItemList.addFirstItem(mediaItem);
        }
        else {
            // A negative result r encodes insertion point -(r+1), so r = -3 inserts at index 2. A
            // non-negative result means an item comparing equal is already present, and this one
            // is not inserted. The search relies on the list staying sorted, which holds because
            // every insert uses this comparator.
            final int binarySearch = Collections.binarySearch(sortedItemList, mediaItem, MediaItem.DATE_SORTER.getComparator());
            if (binarySearch < 0) {
                sortedItemList.add(Math.abs(binarySearch) - 1, mediaItem);
            }
        }
    }
}
