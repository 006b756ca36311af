/*
 * Moves media items into another album folder. Each file is copied to a path made from the album's
 * path with its last segment replaced by the new album name, then the source is deleted and the
 * new file is registered in MediaStore and the app database. processItem does this for each item
 * and collects the new items and their originals in two matching lists. onFinish then reports the
 * originals with onPagesChanged and the new items with onRemoved. When an IOException occurs, the
 * target file is deleted if it exists, and the item goes into neither list.
 */
package app.media.task;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.material.datepicker.f_2;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.media.geo.DataSourceContract;
import app.media.geo.MediaRepository;
import app.media.geo.ProgressListener;

import app.media4.AlbumItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import app.io.FileOps;

import base.MediaTask;

public final class MoveToAlbumTask extends MediaTask {
    public final ContentResolver contentResolver;
    /**
     * Must be a MediaDao2, because every write casts it.
     */
    public final MediaDao appMediaDao;
    public final DataSourceContract listener;
    public final AlbumItem album;
    /**
     * The new folder name that replaces the last segment of album.albumPath.
     */
    public final String albumName;
    /**
     * movedItems and originalItems grow together, so the same index holds a new item and the item
     * it came from.
     */
    public final ArrayList<MediaItem> movedItems;
    public final ArrayList<MediaItem> originalItems;

    public MoveToAlbumTask(AlbumItem mAlbumItem, String mAlbumName, ContentResolver mContentResolver, MediaRepository onSourceChanged, List<MediaItem> mUpdatedMediaItems, MediaDao mAppMediaDao, ProgressListener mOnProcessListener) {
        super(mUpdatedMediaItems, mOnProcessListener);
        this.album = mAlbumItem;
        this.albumName = mAlbumName;
        this.contentResolver = mContentResolver;
        this.listener = onSourceChanged;
        this.appMediaDao = mAppMediaDao;
        this.movedItems = new ArrayList<>();
        this.originalItems = new ArrayList<>();
    }

    @Override
    public final void processItem(MediaItem mediaItem) {
        // With no album path, every item is skipped.
        if (this.album.albumPath == null) {
            return;
        }

        StringBuilder albumPathBuilder = new StringBuilder(album.albumPath);
        // The segment to replace is album.albumName, or the item's bucketDisplayName when that is
        // null. If both are null, the item is skipped.
        String eliminatedBucketName = album.albumName;

        if (eliminatedBucketName == null) {
            eliminatedBucketName = mediaItem.bucketDisplayName;

            if (eliminatedBucketName == null) {
                return;
            }
        }

        // Replace the trailing bucket name of the album path with the new album name.
        albumPathBuilder.replace(album.albumPath.length() - eliminatedBucketName.length(), album.albumPath.length(), albumName);

        File originalMediaFile;
        // Only the length of the old name is used: that many characters are cut from the end of
        // the path. Example: "/sdcard/DCIM/Trip" (17 chars), old name "Trip" and new name "Beach"
        // replace chars 13 to 17, giving "/sdcard/DCIM/Beach".
        String targetMediaPath = albumPathBuilder.toString();

        // An item with no filePath is skipped after the path is built.
        if (mediaItem.filePath == null) {
            return;
        }

        originalMediaFile = new File(mediaItem.filePath);

        targetMediaPath = f_2.x(targetMediaPath, File.separator, mediaItem.displayName);

        File targetMediaFile = new File(targetMediaPath);

        try {
            // The source is deleted only after the copy; an IOException from either call goes to
            // the catch.
            FileOps.copy(originalMediaFile, targetMediaFile);
            FileOps.delete(originalMediaFile);

            // The new item is a copy, so the caller's item keeps its old bucket and path.
            MediaItem newItem = mediaItem.copy();
            newItem.bucketDisplayName = albumName;
            newItem.filePath = targetMediaPath;

            ContentValues values = newItem.toContentValues();
            // _ID and BUCKET_ID are removed so MediaStore assigns them for the new file; the
            // bucket id is read back below.
            values.remove(MediaStore.MediaColumns._ID);
            values.remove(MediaStore.MediaColumns.BUCKET_ID);

            Uri movedMediaUri = contentResolver.insert(newItem.getCollectionUri(), values);

            if (movedMediaUri != null) {
                // parseId returns a long, which is cast to the int mediaId.
                newItem.mediaId = (int) ContentUris.parseId(movedMediaUri);

                Cursor cursor = contentResolver.query(movedMediaUri, new String[]{MediaStore.MediaColumns.BUCKET_ID}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    newItem.bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                }
                if (cursor != null) {
                    cursor.close();
                }

                // A different id means a new row was made: the old row is deleted and the new one
                // inserted. The same id means the old entry is updated by the new item's key.
                // Only in the first case is the original MediaStore row deleted afterwards.
                if (newItem.mediaId != mediaItem.mediaId) {
                    if (mediaItem instanceof ImageItem) {
                        ((MediaDao2) appMediaDao).deleteImage((ImageItem) mediaItem);
                        ((MediaDao2) appMediaDao).insertImage((ImageItem) newItem);
                    } else if (mediaItem instanceof VideoItem) {
                        ((MediaDao2) appMediaDao).deleteVideo((VideoItem) mediaItem);
                        ((MediaDao2) appMediaDao).insertVideo((VideoItem) newItem);
                    }
                    // The old MediaStore row is deleted only after the database has swapped the
                    // old row for the new one.
                    mediaItem.delete(contentResolver);
                } else {
                    if (mediaItem instanceof ImageItem) {
                        ((MediaDao2) appMediaDao).updateImage((ImageItem) newItem);
                    } else if (mediaItem instanceof VideoItem) {
                        ((MediaDao2) appMediaDao).updateVideo((VideoItem) newItem);
                    }
                }
            } else {
                // When insert returns null, the row at the new item's playback uri, which still
                // has the original id, is updated with the new values instead. Its bucket id is
                // then read back, and the database row is updated.
                contentResolver.update(newItem.getPlaybackUri(), values, null, null);

                Cursor cursor = contentResolver.query(newItem.getPlaybackUri(), new String[]{MediaStore.MediaColumns.BUCKET_ID}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    newItem.bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (mediaItem instanceof ImageItem) {
                    ((MediaDao2) appMediaDao).updateImage((ImageItem) newItem);
                } else if (mediaItem instanceof VideoItem) {
                    ((MediaDao2) appMediaDao).updateVideo((VideoItem) newItem);
                }
            }

            // Both lists are added to in the same step, keeping their indexes paired.
            movedItems.add(newItem);
            originalItems.add(mediaItem);
        } catch (IOException e) {
            if (targetMediaFile.exists()) {
                FileOps.delete(targetMediaFile);
            }
        }
    }

    @Override
    public final void onFinish() {
        // Each callback runs only when its list is non-empty: originals go to onPagesChanged and
        // new items to onRemoved.
        if (originalItems.size() > 0) {
            listener.onPagesChanged(originalItems);
        }

        if (movedItems.size() > 0) {
            listener.onRemoved(movedItems);
        }
    }
}
