package support;

import app.format.TimeFormatter;
import app.media4.MediaItem;

import gallery.detail.DetailCutoutFragment;

/**
 * A detail page's item change, posted to its title (kind 10: the cutout detail page): the title
 * shows the item's name and the subtitle its date.
 */
public final class ItemChangeRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final MediaItem item;

    public ItemChangeRunnable(Object owner, int kind, MediaItem item) {
        this.owner = owner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        DetailCutoutFragment fragment = (DetailCutoutFragment) owner;
        fragment.mTitle.setText(item.displayName);
        fragment.subtitle.setText(TimeFormatter.formatDate(item.dateTaken));
    }
}
