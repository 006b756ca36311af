/*
 * Runs batch operations on image and video items: relocation (updateItems), moving files into the
 * recycle bin (restoreItems), deletion (deleteItems), copying into the private folder
 * (copyToPrivate), and renaming one item (renameItem). The batch methods find each item's featured
 * entry by mediaId and keep it in step with the item. They report to an optional ProgressListener
 * as a total, one call per item, then completion, and return only the items that succeeded.
 * Several methods raise the static DataSourceObserver.selfChange flag while they work and lower it
 * at the end; the flag is shared by every instance.
 */
package app.media.task;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.json.bind.FileMover;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import app.media.geo.DataSourceObserver;
import app.media.geo.ProgressListener;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import app.io.FileNameUtils;
import app.io.FileOps;

import config.FeatureFlags;

import text.TextFormat;

/**
 * Applies batch changes to image and video items in MediaStore and the app's media database.
 */

public final class MediaItemProcessor {
    /**
     * Must be a MediaDao2, because every database call casts it; any other MediaDao makes the cast
     * throw ClassCastException.
     */
    public final MediaDao appMediaDao;
    /**
     * Used for relocation, recycle-bin deletes, the private copy path and renames; deleteItems can
     * be given a different resolver instead.
     */
    public final ContentResolver contentResolver;

    public MediaItemProcessor(ContentResolver contentResolver, MediaDao appMediaDao) {
        this.appMediaDao = appMediaDao;
        this.contentResolver = contentResolver;
    }

    /**
     * Calls relocate on each item and returns only those for which it returned true. Failed items
     * are left as they are, along with their featured entries.
     */
    public ArrayList<MediaItem> updateItems(List<MediaItem> mUpdatedMediaItems, ProgressListener listener) {
        ArrayList<MediaItem> targetMediaItems = new ArrayList<>();

        // The listener first gets the total count, so a null or empty list gives onProgress(0)
        // followed straight away by onComplete.
        if (listener != null) listener.onProgress(mUpdatedMediaItems.size());

        // Under scoped storage the flag is cleared for the whole batch. Otherwise it is raised
        // here and lowered after the loop.
        DataSourceObserver.selfChange = !FeatureFlags.isScopedStorage();

        for (int i = 0, size = mUpdatedMediaItems.size(); i < size; i++) {
            MediaItem mediaItem = mUpdatedMediaItems.get(i);
            // The entry is loaded before relocate so it still carries the old mediaId, which the
            // check below compares with the id relocate leaves on the item.
            MediaItem relativeItem = null;

            if (mediaItem instanceof ImageItem) {
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedImage(mediaItem.mediaId);
            } else if (mediaItem instanceof VideoItem) {
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedVideo(mediaItem.mediaId);
            }

            // relocate gets both the resolver and the DAO, and may change mediaItem's fields,
            // including mediaId.
            boolean relocated = mediaItem.relocate(contentResolver, appMediaDao);
            if (relocated) {
                targetMediaItems.add(mediaItem);

                // If the item has a featured entry, update that entry as well.
                if (relativeItem != null) {
                    // A different id means relocate gave the item a new row. The old featured
                    // entry is deleted, and a new entry is built for the new item that carries
                    // over the extra text or label.
                    if (relativeItem.mediaId != mediaItem.mediaId) {
                        if (relativeItem instanceof ExtraTextMediaItem) {
                            ExtraTextMediaItem e = (ExtraTextMediaItem) relativeItem;
                            String extraText = e.extraText;
                            // The new entry is built from the relocated item, so it takes the new
                            // id and current fields; only the extra text is carried over from the
                            // old entry. The label branch below does the same for videos.
                            e = new ExtraTextMediaItem((ImageItem) mediaItem);
                            e.extraText = extraText;
                            ((MediaDao2) appMediaDao).deleteFeaturedImage((ExtraTextMediaItem) relativeItem);
                            ((MediaDao2) appMediaDao).insertFeaturedImage(e);
                        } else if (relativeItem instanceof ExtraLabelMediaItem) {
                            ExtraLabelMediaItem e = (ExtraLabelMediaItem) relativeItem;
                            String extraLabel = e.extraLabel;
                            e = new ExtraLabelMediaItem((VideoItem) mediaItem);
                            e.extraLabel = extraLabel;
                            ((MediaDao2) appMediaDao).deleteFeaturedVideo((ExtraLabelMediaItem) relativeItem);
                            ((MediaDao2) appMediaDao).insertFeaturedVideo(e);
                        }
                    } else {
                        // Same id: the entry takes on the item's hidden, cache and trash state
                        // before it is passed to the featured update call.
                        relativeItem.hasLocalFile = mediaItem.hasLocalFile;
                        relativeItem.hasCachedFile = mediaItem.hasCachedFile;
                        relativeItem.trashDate = mediaItem.trashDate;
                        relativeItem.recycleBinPath = mediaItem.recycleBinPath;

                        if (relativeItem instanceof ExtraTextMediaItem)
                            ((MediaDao2) appMediaDao).updateFeaturedImage((ExtraTextMediaItem) relativeItem);
                        else if (relativeItem instanceof ExtraLabelMediaItem)
                            ((MediaDao2) appMediaDao).updateFeaturedVideo((ExtraLabelMediaItem) relativeItem);
                    }
                }
            }

            // This is called after every item, whether it succeeded or not, with the zero-based
            // index i; deleteItems instead passes a one-based count.
            if (listener != null) listener.onError(i);
        }

        if (listener != null) listener.onComplete();
        // Mirrors the choice at the top: the flag is lowered only where it was raised.
        if (!FeatureFlags.isScopedStorage()) DataSourceObserver.selfChange = false;

        return targetMediaItems;
    }

    /**
     * Moves each item's file into FeatureFlags.recycleBinDir under a free name. A featured entry
     * may be passed: the image or video row with the same mediaId is moved, and the entry follows
     * it. An entry with no such row is skipped. Only moved items are returned.
     */
    public ArrayList<MediaItem> restoreItems(List<MediaItem> mUpdatedMediaItems, ProgressListener listener) {
        ArrayList<MediaItem> changedMediaItems = new ArrayList<>();

        if (listener != null) listener.onProgress(mUpdatedMediaItems.size());

        // Unlike updateItems, the flag is raised here whatever the storage mode, and lowered after
        // the loop.
        DataSourceObserver.selfChange = true;

        for (int i = 0, size = mUpdatedMediaItems.size(); i < size; i++) {
            MediaItem originalItem = mUpdatedMediaItems.get(i);
            // mediaItem starts as the item passed in. For a featured entry it is replaced by the
            // looked-up image or video row, and the entry itself becomes relativeItem.
            MediaItem mediaItem = originalItem;
            MediaItem relativeItem = null;

            if (originalItem instanceof ExtraTextMediaItem) {
                relativeItem = originalItem;
                mediaItem = ((MediaDao2) appMediaDao).getImage(originalItem.mediaId);
            } else if (originalItem instanceof ExtraLabelMediaItem) {
                relativeItem = originalItem;
                mediaItem = ((MediaDao2) appMediaDao).getVideoItem(originalItem.mediaId);
            } else if (originalItem instanceof ImageItem)
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedImage(originalItem.mediaId);
            else if (originalItem instanceof VideoItem)
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedVideo(originalItem.mediaId);

            if (mediaItem != null) {
                boolean moved = false;
                // A local copy is preferred: localPath when hasLocalFile is set, otherwise
                // filePath. A null path or a missing file leaves moved false.
                String sourcePath = mediaItem.hasLocalFile ? mediaItem.localPath : mediaItem.filePath;

                if (sourcePath != null) {
                    File sourceFile = new File(sourcePath);

                    if (sourceFile.exists()) {
                        // The first candidate is the plain displayName inside recycleBinDir.
                        File targetFile = new File(FeatureFlags.recycleBinDir + File.separatorChar + mediaItem.displayName);

                        // Append "(n)" to the name until it no longer collides with an existing file.
                        int suffix = 1;
                        // The suffix counts up from 1 until the name is free. Each candidate is
                        // rebuilt from displayName's base name and extension, so suffixes never
                        // pile onto one another.
                        while (targetFile.exists()) {
                            String baseName = FileNameUtils.getBaseName(mediaItem.displayName);
                            String extension = FileNameUtils.getExtension(mediaItem.displayName);
                            targetFile = new File(TextFormat.concat(new StringBuilder().append(FeatureFlags.recycleBinDir)
                                    .append(File.separatorChar).append(baseName).append("(").append(suffix), ").", extension));
                            suffix++;
                        }

                        try {
                            // Scoped storage and SDK 30 or later both move the file with
                            // FileMover. Older systems copy it and then delete the source.
                            if (FeatureFlags.isScopedStorage()) {
                                FileMover.move(sourceFile.toPath(), targetFile.toPath(), new CopyOption[0]);
                            } else if (Build.VERSION.SDK_INT >= 30) {
                                FileMover.move(sourceFile.toPath(), targetFile.toPath(), new CopyOption[0]);
                            } else {
                                FileOps.copy(sourceFile, targetFile);
                                FileOps.delete(sourceFile);
                            }
                            moved = true;
                        } catch (IOException e) {
                            // An IOException from the move or the copy leaves moved false, so the
                            // item is not returned and its entry is not touched.
                            moved = false;
                        }

                        if (moved) {
                            mediaItem.recycleBinPath = targetFile.getPath();

                            // Only without scoped storage is the row marked as trashed (no local
                            // file, cached, trashDate now), saved, and the MediaStore entry
                            // deleted. Under scoped storage, only recycleBinPath on the object
                            // changes.
                            if (!FeatureFlags.isScopedStorage()) {
                                mediaItem.hasLocalFile = false;
                                mediaItem.hasCachedFile = true;
                                mediaItem.trashDate = System.currentTimeMillis();

                                if (mediaItem instanceof ImageItem) {
                                    ((MediaDao2) appMediaDao).updateImage((ImageItem) mediaItem);
                                } else if (mediaItem instanceof VideoItem) {
                                    ((MediaDao2) appMediaDao).updateVideo((VideoItem) mediaItem);
                                }

                                // The MediaStore delete runs after the database row already holds
                                // the recycle-bin state.
                                mediaItem.delete(contentResolver);
                            }
                        }
                    }
                }

                // The featured entry copies the item's trash fields and is written in both storage
                // modes, so under scoped storage it is the only database write.
                if (moved) {
                    changedMediaItems.add(mediaItem);

                    if (relativeItem != null) {
                        relativeItem.hasLocalFile = mediaItem.hasLocalFile;
                        relativeItem.hasCachedFile = mediaItem.hasCachedFile;
                        relativeItem.trashDate = mediaItem.trashDate;
                        relativeItem.recycleBinPath = mediaItem.recycleBinPath;

                        if (relativeItem instanceof ExtraTextMediaItem)
                            ((MediaDao2) appMediaDao).updateFeaturedImage((ExtraTextMediaItem) relativeItem);
                        else if (relativeItem instanceof ExtraLabelMediaItem)
                            ((MediaDao2) appMediaDao).updateFeaturedVideo((ExtraLabelMediaItem) relativeItem);
                    }
                }
            }

            // Zero-based index after each item, as in updateItems.
            if (listener != null) listener.onError(i);
        }

        if (listener != null) listener.onComplete();
        DataSourceObserver.selfChange = false;

        return changedMediaItems;
    }

    /**
     * Deletes through the resolver passed in, not the field. Each deleted item and its featured
     * entry are deleted from the database, and the item is returned. The listener gets the
     * count, then a one-based running count after each item, then completion.
     */
    public ArrayList<MediaItem> deleteItems(List<MediaItem> deletingMediaList, ProgressListener onProcessListener, ContentResolver contentResolver) {
        ArrayList<MediaItem> deletedImageList = new ArrayList<>();

        if (onProcessListener != null) {
            onProcessListener.onProgress(deletingMediaList.size());
        }

        // Counts processed items, so the listener gets 1 after the first item and the list size
        // after the last.
        int index = 0;

        try {
            for (MediaItem mediaItem : deletingMediaList) {
                // The featured entry is loaded before the delete so it can be removed together
                // with the item.
                MediaItem relativeItem = null;

                if (mediaItem instanceof ImageItem) {
                    relativeItem = ((MediaDao2) appMediaDao).getFeaturedImage(mediaItem.mediaId);
                } else if (mediaItem instanceof VideoItem) {
                    relativeItem = ((MediaDao2) appMediaDao).getFeaturedVideo(mediaItem.mediaId);
                }

                // Database rows go only when the resolver delete returns true; a failed item keeps
                // its rows and is not returned.
                boolean ok = mediaItem.delete(contentResolver);

                if (ok) {
                    if (mediaItem instanceof ImageItem) {
                        ((MediaDao2) appMediaDao).deleteImage((ImageItem) mediaItem);
                    } else if (mediaItem instanceof VideoItem) {
                        ((MediaDao2) appMediaDao).deleteVideo((VideoItem) mediaItem);
                    }

                    if (relativeItem != null) {
                        if (relativeItem instanceof ExtraTextMediaItem) {
                            ((MediaDao2) appMediaDao).deleteFeaturedImage((ExtraTextMediaItem) relativeItem);
                        } else if (relativeItem instanceof ExtraLabelMediaItem) {
                            ((MediaDao2) appMediaDao).deleteFeaturedVideo((ExtraLabelMediaItem) relativeItem);
                        }
                    }

                    deletedImageList.add(mediaItem);
                }

                index++;

                if (onProcessListener != null) {
                    onProcessListener.onError(index);
                }
            }
        } catch (ConcurrentModificationException ex) {
            // If the list changes during the loop, the loop stops at that point. Items already
            // deleted are still returned, and onComplete still runs.
            Log.e("DeleteProcessor", "deleteMediaForever: " + ex);
        }

        if (onProcessListener != null) {
            onProcessListener.onComplete();
        }

        return deletedImageList;
    }

    /**
     * Deletes through the processor's own resolver.
     */
    public ArrayList<MediaItem> deleteItems(List<MediaItem> deletingMediaList, ProgressListener onProcessListener) {
        return deleteItems(deletingMediaList, onProcessListener, contentResolver);
    }

    /** The repository's names for these operations (MediaRepository calls them so). */
    public ArrayList<MediaItem> z(List<MediaItem> items, ProgressListener listener) {
        return updateItems(items, listener);
    }

    public ArrayList<MediaItem> u(List<MediaItem> items, ProgressListener listener) {
        return copyToPrivate(items, listener);
    }

    /**
     * The first step of a move into the private album (repository.restoreTrashed, from the
     * detail's "move to private" through ItemListLoader): each file is copied into
     * FeatureFlags.privateDir under a free name and recorded as a private row of its own (id
     * -mediaId, so that the original's row can go once the original is deleted). Returns the
     * originals, whose deletion the caller then asks the system for; updateItems (relocate) later
     * moves a private row's file back to its path.
     */
    public ArrayList<MediaItem> copyToPrivate(List<MediaItem> items, ProgressListener listener) {
        ArrayList<MediaItem> moved = new ArrayList<>();
        if (listener != null) listener.onProgress(items.size());
        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);
            // An item with no filePath has no source and is skipped.
            File source = item.filePath != null ? new File(item.filePath) : null;
            // Skipped when privateDir is unset, the source file is missing, or the item already
            // has a local file. Skipped items are not returned, but the listener still gets their
            // tick.
            if (FeatureFlags.privateDir != null && source != null && source.exists() && !item.hasLocalFile) {
                File target = FileNameUtils.freeFile(FeatureFlags.privateDir, source.getName());
                try {
                    // Files.copy with no options throws FileAlreadyExistsException (an
                    // IOException) if the target exists; no row is inserted in that case.
                    java.nio.file.Files.copy(source.toPath(), target.toPath());
                    MediaItem copy = item.copy();
                    // Example: mediaId 42 gives a private row with id -42.
                    copy.mediaId = -item.mediaId;
                    copy.hasLocalFile = true;
                    copy.localPath = target.getPath();
                    if (copy instanceof ImageItem) {
                        ((MediaDao2) appMediaDao).insertImage((ImageItem) copy);
                    } else if (copy instanceof VideoItem) {
                        ((MediaDao2) appMediaDao).insertVideo((VideoItem) copy);
                    }
                    // The original item is returned, not the private copy.
                    moved.add(item);
                } catch (IOException e) {
                    // A failed copy or insert that throws IOException is logged, and the loop
                    // moves on to the next item.
                    Log.e("MediaItemProcessor", "copyToPrivate: " + e);
                }
            }
            if (listener != null) listener.onError(i);
        }
        if (listener != null) listener.onComplete();
        return moved;
    }

    public ArrayList<MediaItem> removeItems(List<MediaItem> items, ProgressListener listener, ContentResolver resolver) {
        return deleteItems(items, listener, resolver);
    }

    /**
     * Updates MediaStore first, then renames the file, then the database rows. Returns the renamed
     * copy, or null when no row or path is found, the update matches nothing, or any step throws.
     */
    public MediaItem renameItem(MediaItem originalItem, String newName, String newPath) {
        MediaItem renamedItem = null;
        MediaItem targetItem;
        MediaItem relativeItem;
        // A featured entry passed in is renamed along with its image or video row. A plain item is
        // renamed directly, and its entry, if any, follows.
        if (originalItem instanceof ExtraTextMediaItem) {
            targetItem = ((MediaDao2) appMediaDao).getImage(originalItem.mediaId);
            relativeItem = originalItem;
        } else if (originalItem instanceof ExtraLabelMediaItem) {
            targetItem = ((MediaDao2) appMediaDao).getVideoItem(originalItem.mediaId);
            relativeItem = originalItem;
        } else {
            if (originalItem instanceof ImageItem)
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedImage(originalItem.mediaId);
            else if (originalItem instanceof VideoItem)
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedVideo(originalItem.mediaId);
            else
                relativeItem = null;
            targetItem = originalItem;
        }

        // Returns before touching MediaStore, the file or the database.
        if (targetItem == null || (targetItem.filePath == null)) {
            return null;
        }

        File originalFile = new File(targetItem.filePath);
        File targetFile = new File(newPath);
        // Changes are made on a copy, so targetItem keeps the old name and path for the rollback
        // below.
        final MediaItem copiedItem = targetItem.copy();

        copiedItem.filePath = newPath;
        copiedItem.displayName = newName;

        ContentValues values = new ContentValues();
        // Anything that is not an ImageItem uses the video columns.
        if (copiedItem instanceof ImageItem)
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, newName);
        else
            values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, newName);

        // The DATA path is written only without scoped storage; under scoped storage, MediaStore
        // gets just the new display name.
        if (!FeatureFlags.isScopedStorage()) {
            if (copiedItem instanceof ImageItem)
                values.put(MediaStore.Images.ImageColumns.DATA, newPath);
            else
                values.put(MediaStore.Video.VideoColumns.DATA, newPath);
        }

        // Raised for the whole rename and lowered after the try, even on failure, because the
        // catch takes every exception.
        DataSourceObserver.selfChange = true;
        try {
            int updated = contentResolver.update(copiedItem.getPlaybackUri(), values, null, null);
            // A zero update count skips all later steps, and null is returned.
            if (updated > 0) {
                // A failed renameTo counts as an error only without scoped storage. Under scoped
                // storage the false result is ignored, and the database rows are still updated.
                if (!originalFile.renameTo(targetFile) && !FeatureFlags.isScopedStorage()) {
                    // Put the old name and path back so the MediaStore row matches the file.
                    if (copiedItem instanceof ImageItem) {
                        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, targetItem.displayName);
                        values.put(MediaStore.Images.ImageColumns.DATA, targetItem.filePath);
                    } else {
                        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, targetItem.displayName);
                        values.put(MediaStore.Video.VideoColumns.DATA, targetItem.filePath);
                    }
                    contentResolver.update(copiedItem.getPlaybackUri(), values, null, null);
                    // Thrown after the rollback so that the catch below logs it and null is
                    // returned.
                    throw new IOException("File rename failed: " + targetFile.getPath());
                }

                if (originalItem instanceof ImageItem) {
                    ((MediaDao2) appMediaDao).updateImage((ImageItem) copiedItem);
                } else if (originalItem instanceof VideoItem) {
                    ((MediaDao2) appMediaDao).updateVideo((VideoItem) copiedItem);
                }

                // The entry takes the new path and name and is saved with them.
                if (relativeItem != null) {
                    relativeItem.filePath = copiedItem.filePath;
                    relativeItem.displayName = copiedItem.displayName;

                    if (relativeItem instanceof ExtraTextMediaItem) {
                        ((MediaDao2) appMediaDao).updateFeaturedImage((ExtraTextMediaItem) relativeItem);
                    } else if (relativeItem instanceof ExtraLabelMediaItem) {
                        ((MediaDao2) appMediaDao).updateFeaturedVideo((ExtraLabelMediaItem) relativeItem);
                    }
                }
                renamedItem = copiedItem;
            }
        } catch (Exception e) {
            // Any failure, including the rollback's IOException, is only logged; renamedItem stays
            // null.
            Log.i("RenameItemProcessor", "renameItem " + e.getMessage());
        }
        DataSourceObserver.selfChange = false;

        return renamedItem;
    }
}
