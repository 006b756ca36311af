package base;

import java.util.List;

import app.media.geo.ProgressListener;
import app.media4.MediaItem;

/**
 * A job over a list of media items. run() tells the listener the total, hands each item to
 * processItem and reports its index when done, then calls onFinish and reports completion. The
 * listener may be null.
 */
public abstract class MediaTask {
    public final List<MediaItem> items;
    public final ProgressListener listener;

    public MediaTask(List<MediaItem> items, ProgressListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public abstract void processItem(MediaItem item);

    public abstract void onFinish();

    public final void run() {
        if (listener != null) listener.onProgress(items.size());
        for (int i = 0, size = items.size(); i < size; i++) {
            processItem(items.get(i));
            if (listener != null) listener.onError(i);
        }
        onFinish();
        if (listener != null) listener.onComplete();
    }
}
