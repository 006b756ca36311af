/*
 * Sets or clears the favorite flag on a batch of media items and saves the changes in bulk. For
 * each item, processItem finds the image or video row and its featured entry. It flips the flag on
 * both only when the flag differs from the wanted value, then queues them in per-kind lists.
 * onFinish writes each non-empty list through MediaDao2 and reports every changed item to the
 * listener with onAppended. The lists are the task's only state between the two methods, so
 * onFinish writes nothing unless processItem has run first.
 */
package app.media.task;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;

import java.util.ArrayList;
import java.util.List;

import app.media.geo.DataSourceContract;
import app.media.geo.MediaRepository;
import app.media.geo.ProgressListener;

import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import base.MediaTask;

public final class FavoriteItemsTask extends MediaTask {
    /**
     * Must be a MediaDao2, because every lookup and write casts it; any other MediaDao makes the
     * cast throw ClassCastException.
     */
    public final MediaDao appMediaDao;
    /**
     * The wanted state: true marks items as favorite, false unmarks them. Items already in that
     * state are left out of every list.
     */
    public final boolean favorite;
    public final DataSourceContract listener;
    /**
     * Every target whose flag really changed, of any kind; this is the list handed to onAppended.
     */
    public final ArrayList<MediaItem> changedItems;
    public final ArrayList<ImageItem> imageItems;
    public final ArrayList<VideoItem> videoItems;
    /**
     * Featured image entries to write, collected only alongside a changed image in imageItems;
     * videoAlbumEntries does the same for videos.
     */
    public final ArrayList<ExtraTextMediaItem> imageAlbumEntries;
    public final ArrayList<ExtraLabelMediaItem> videoAlbumEntries;

    public FavoriteItemsTask(MediaDao mediaDao, List<MediaItem> mUpdatedMediaItems, boolean favorite, MediaRepository onSourceChanged, ProgressListener onProcessListener) {
        super(mUpdatedMediaItems, onProcessListener);
        this.appMediaDao = mediaDao;
        this.favorite = favorite;
        this.listener = onSourceChanged;
        this.changedItems = new ArrayList<>();
        this.imageItems = new ArrayList<>();
        this.videoItems = new ArrayList<>();
        this.imageAlbumEntries = new ArrayList<>();
        this.videoAlbumEntries = new ArrayList<>();
    }

    @Override
    public final void processItem(MediaItem original) {
        boolean changedFavorite = false;

        MediaItem relativeItem = null;
        MediaItem target;

        // A featured entry passed in becomes relativeItem, and its image row is loaded by mediaId
        // as the target. If no row is found, target is null and the item is skipped.
        if (original instanceof ExtraTextMediaItem) {
            relativeItem = original;
            target = ((MediaDao2) appMediaDao).getImage(original.mediaId);
        } else if (original instanceof ExtraLabelMediaItem) {
            relativeItem = original;
            target = ((MediaDao2) appMediaDao).getVideoItem(original.mediaId);
        } else {
            // A plain image or video gets its featured entry, if any, by the same mediaId. Other
            // kinds keep relativeItem null.
            if (original instanceof ImageItem) {
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedImage(original.mediaId);
            } else if (original instanceof VideoItem) {
                relativeItem = ((MediaDao2) appMediaDao).getFeaturedVideo(original.mediaId);
            }
            // A plain item is copied for the lists, and the caller's object takes the new flag
            // with it (below). A featured entry that was passed in is itself changed below.
            target = original.copy();
        }

        // A null target means the entry has no row, so nothing is changed or queued for this item.
        if (target != null) {
            // Example: with favorite true, a target at false is set true and counts as changed. A
            // target already true matches neither branch, so changedFavorite stays false and the
            // item is dropped.
            if (favorite && !target.isFavorite) {
                target.isFavorite = true;
                changedFavorite = true;

                if (relativeItem != null) {
                    relativeItem.isFavorite = true;
                }
            } else if (!favorite && target.isFavorite) {
                target.isFavorite = false;
                changedFavorite = true;
                if (relativeItem != null) {
                    relativeItem.isFavorite = false;
                }
            }

            if (changedFavorite) {
                changedItems.add(target);
                // The page holding the item (the viewer's page, the grid) sees the new state, so
                // its star, a later un-favourite and a label save (which writes the whole item)
                // go from it.
                original.isFavorite = target.isFavorite;

                // Only image and video targets are queued for a database write, and the featured
                // entry is queued only when its kind matches the target's.
                if (target instanceof ImageItem) {
                    imageItems.add((ImageItem) target);

                    if (relativeItem instanceof ExtraTextMediaItem) {
                        imageAlbumEntries.add((ExtraTextMediaItem) relativeItem);
                    }
                } else if (target instanceof VideoItem) {
                    videoItems.add((VideoItem) target);

                    if (relativeItem instanceof ExtraLabelMediaItem) {
                        videoAlbumEntries.add((ExtraLabelMediaItem) relativeItem);
                    }
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        // Writes run in a fixed order: images, videos, featured images, then featured videos.
        // Empty lists are skipped, so no bulk call gets an empty list.
        if (!imageItems.isEmpty()) {
            ((MediaDao2) appMediaDao).updateImages(imageItems);
        }

        if (!videoItems.isEmpty()) {
            ((MediaDao2) appMediaDao).updateVideos(videoItems);
        }

        if (!imageAlbumEntries.isEmpty()) {
            ((MediaDao2) appMediaDao).updateFeaturedImages(imageAlbumEntries);
        }

        if (!videoAlbumEntries.isEmpty()) {
            ((MediaDao2) appMediaDao).updateFeaturedVideos(videoAlbumEntries);
        }

        // The listener is told only after all writes, and only when at least one flag changed.
        if (changedItems.size() > 0) {
            listener.onAppended(changedItems);
        }
    }
}
