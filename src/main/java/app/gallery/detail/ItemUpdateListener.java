/*
 * A result listener that copies an incoming item's filePath and displayName into a detail
 * fragment's current item when their mediaId values match. caseIndex picks the owner type: 0 and 1
 * are two CameraSimpleDetailFragment classes from different packages, and any other index is a
 * DetailCutoutFragment, which also posts a title refresh. An item with a different id, or a
 * missing current item, is ignored.
 */
package app.gallery.detail;

import app.callback.ResultListener;
import app.camera.detail.CameraSimpleDetailFragment;
import app.detail.DetailBaseFragment;
import app.gallery.video.ItemWidthChangeListener;
import app.media4.MediaItem;

import gallery.detail.DetailCutoutFragment;

public final class ItemUpdateListener implements ItemWidthChangeListener, ResultListener {
    /**
     * Each case casts this to its concrete fragment type, so an index that does not match the
     * owner throws ClassCastException.
     */
    public final DetailBaseFragment owner;

    public ItemUpdateListener(DetailBaseFragment owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    // Selects which owner fragment type this instance updates.
    public final int caseIndex;

    @Override
    public void onResult(MediaItem mediaItem) {
        int i = this.caseIndex;
        DetailBaseFragment detailBaseFragment = owner;

        switch (i) {
            case 0: {
                MediaItem currentItem = ((app.photo.detail.CameraSimpleDetailFragment) detailBaseFragment).getCurrentItem();
                // Only filePath and displayName are copied, and the current item is updated in
                // place rather than replaced.
                if (!(currentItem == null || currentItem.mediaId != mediaItem.mediaId)) {
                    currentItem.filePath = mediaItem.filePath;
                    currentItem.displayName = mediaItem.displayName;
                    return;
                }
                return;
            }
            case 1: {
                MediaItem currentItem2 = ((CameraSimpleDetailFragment) detailBaseFragment).getCurrentItem();
                if (!(currentItem2 == null || currentItem2.mediaId != mediaItem.mediaId)) {
                    currentItem2.filePath = mediaItem.filePath;
                    currentItem2.displayName = mediaItem.displayName;
                    return;
                }
                return;
            }
            default: {
                MediaItem currentItem3 = ((DetailCutoutFragment) detailBaseFragment).getCurrentItem();
                if (!(currentItem3 == null || currentItem3.mediaId != mediaItem.mediaId)) {
                    currentItem3.filePath = mediaItem.filePath;
                    currentItem3.displayName = mediaItem.displayName;
                    // The title shows the new name, as the page's own item change does.
                    ((DetailCutoutFragment) detailBaseFragment).mTitle.post(new support.ItemChangeRunnable(detailBaseFragment, 10, currentItem3));
                    return;
                }
                return;
            }
        }
    }
}
