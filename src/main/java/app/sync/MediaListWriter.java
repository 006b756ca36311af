package app.sync;

import java.util.ArrayList;
import java.util.List;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

/**
 * Reads and writes the stored rows of a list of media items.
 */
public final class MediaListWriter {
    public final MediaDao mediaDao;

    public MediaListWriter(MediaDao mediaDao) {
        this.mediaDao = mediaDao;
    }

    /**
     * The stored rows of the given items, in list order; items without a row are left out.
     */
    public final List load(List list) {
        MediaDao2 dao = (MediaDao2) mediaDao;
        ArrayList rows = new ArrayList();
        for (Object item : list) {
            MediaItem row = null;
            if (item instanceof ImageItem) {
                row = dao.getImage(((MediaItem) item).mediaId);
            } else if (item instanceof VideoItem) {
                row = dao.getVideoItem(((MediaItem) item).mediaId);
            }
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Stores the given items over their rows, images and videos each in one batch. A null list
     * writes nothing.
     */
    public final void write(List list) {
        if (list == null) {
            return;
        }
        MediaDao2 dao = (MediaDao2) mediaDao;
        ArrayList<ImageItem> images = new ArrayList<>();
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof ImageItem) {
                images.add((ImageItem) item);
            } else if (item instanceof VideoItem) {
                videos.add((VideoItem) item);
            }
        }
        if (!images.isEmpty()) {
            dao.updateImages(images);
        }
        if (!videos.isEmpty()) {
            dao.updateVideos(videos);
        }
    }
}
