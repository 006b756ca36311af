package app.sync;

import java.util.ArrayList;
import java.util.List;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.format.TimeFormatter;
import app.media4.MediaItem;

/**
 * Reads the stored rows behind the recycle bin, picked by kind: 0 the images still kept in the
 * bin, 2 the videos still kept there, 3 every stored image marked recycled and 1 every stored
 * video marked recycled (those must not show on the pages). The list handed in is not changed.
 */
public final class MediaSyncWorker {
    public final MediaDao mediaDao;
    public final int kind;

    public MediaSyncWorker(MediaDao mediaDao, int kind) {
        this.mediaDao = mediaDao;
        this.kind = kind;
    }

    public final List load(List list) {
        MediaDao2 dao = (MediaDao2) mediaDao;
        switch (kind) {
            case 0:
                return dao.getRecycledImages(TimeFormatter.getCutoffTime());
            case 2:
                return dao.getRecycledVideos(TimeFormatter.getCutoffTime());
            default: {
                List stored = kind == 3 ? dao.getPublicImages() : dao.getPublicVideos();
                ArrayList recycled = new ArrayList();
                for (Object row : stored) {
                    if (((MediaItem) row).hasCachedFile) {
                        recycled.add(row);
                    }
                }
                return recycled;
            }
        }
    }
}
