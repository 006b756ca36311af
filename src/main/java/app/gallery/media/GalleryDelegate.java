/*
 * Adapter-facing callbacks for a media grid with two behaviours picked by kind: kind 0 answers
 * from the host BaseMediaFragment's own fields and selectedItems list, while any other kind treats
 * the host as a SelectFragment2 and mostly forwards to its scrollListener, adding its own rules on
 * which items may be picked. Clicks, long presses and zoom taps arrive by adapter position. In
 * kind 0 a long press can enter selection mode and also arms the host's drag-select touch
 * listener, starting its range at the pressed position.
 */
package app.gallery.media;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.album.picker.SelectListFragment;
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.media4.ImageItem;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.media4.VideoItem;

import gallery.select.MediaSelectFragment;
import gallery.select.SelectFragment2;

import selection.SelectedItem;

import touch.SelectTouchListener;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryDelegate implements HolderListener, app.media.access.SelectionListener, MediaClickCallbacks {
    public final int kind;
    public final BaseMediaFragment host;

    public GalleryDelegate(BaseMediaFragment baseFragment, int i) {
        this.kind = i;
        this.host = baseFragment;
    }

    /**
     * Kind 0 allows every position. Other kinds refuse videos shorter than minVideoDuration and
     * GIF images; for example with a minimum of 3000 a video of duration 1500 returns false.
     */
    public boolean canSelect(int i) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                SelectFragment2 selectFragment2 = (SelectFragment2) this.host;
                MediaBase mediaItem = selectFragment2.getAdapter().getItem(i);
                if (mediaItem != null) {
                    if (mediaItem instanceof VideoItem) {
                        if (((VideoItem) mediaItem).duration < selectFragment2.minVideoDuration) {
                            return false;
                        }
                    }
                    // Anything that is not a GIF image passes here, including videos at or above
                    // the minimum.
                    return (mediaItem instanceof ImageItem) && TextUtils.equals(((ImageItem) mediaItem).mimeType, "image/gif") ? false : true;
                }
                // A position with no item counts as selectable.
                return true;
        }
    }

    public Drawable getPlaceholder() {
        switch (this.kind) {
            case 0:
                return this.host.placeholderDrawable;
            default:
                int i = SelectFragment2.NO_POSITION;
                return this.host.scrollListener.getPlaceholder();
        }
    }

    public RequestBuilder getRequestBuilder() {
        switch (this.kind) {
            case 0:
                RequestBuilder requestBuilder = this.host.mRequestBuilder;
                // The throw helper always raises, so calling this before mRequestBuilder is set
                // fails with an exception naming that field and the following throw is never
                // reached.
                if (requestBuilder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRequestBuilder");
                    throw null;
                }
                return requestBuilder;
            default:
                int i = SelectFragment2.NO_POSITION;
                return this.host.scrollListener.getRequestBuilder();
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                BaseMediaFragment baseFragment = this.host;
                // Kind 0 ignores taps while the detail view is open; in select mode a tap toggles
                // that item, otherwise the position is recorded in scrollToPosition before the
                // host handles the click.
                if (!baseFragment.isInDetail) {
                    if (baseFragment.isSelectModeFragment()) {
                        BaseMediaFragment.toggleMediaSelection(baseFragment, i);
                        return;
                    }
                    baseFragment.scrollToPosition = i;
                    baseFragment.onItemClick(view, i);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                BaseMediaFragment selectFragment2 = (SelectFragment2) this.host;
                // An item refused by canSelect still gets the click when it is already selected,
                // so earlier picks stay reachable; refused, unselected items ignore the tap.
                if (canSelect(i) || isSelected(i)) {
                    selectFragment2.scrollListener.onItemClick(view, i);
                    return;
                }
                return;
        }
    }

    public boolean isDragEnabled() {
        switch (this.kind) {
            case 0:
                return this.host.isFastScrollEnabled;
            default:
                int i = SelectFragment2.NO_POSITION;
                return this.host.scrollListener.isDragEnabled();
        }
    }

    public boolean isSelected(int i) {
        switch (this.kind) {
            case 0:
                int i2 = BaseMediaFragment.DEFAULT_ORIENTATION;
                MediaBase s = this.host.getAdapter().getItem(i);
                // Only MediaItem entries can be selected; a null or other kind of entry always
                // reports false.
                return s != null && s instanceof MediaItem ? this.host.selectedItems.contains(s) : false;
            default:
                int i3 = SelectFragment2.NO_POSITION;
                return this.host.scrollListener.isSelected(i);
        }
    }

    public boolean isSelectionEnabled() {
        switch (this.kind) {
            case 0:
                // The host must match the kind: kind 0 casts it to SelectListFragment and treats
                // selectMode 1 as enabled, other kinds cast it to MediaSelectFragment and use
                // isSingleSelect.
                return ((SelectListFragment) this.host).selectMode == 1;
            default:
                return ((MediaSelectFragment) this.host).isSingleSelect();
        }
    }

    public void onLongPress(View view, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                BaseMediaFragment baseFragment = this.host;
                // Kind 0 acts on a long press only when detail is supported and the selection
                // limit check returns false.
                if (baseFragment.isDetailSupported() && !baseFragment.checkSelectionLimit()) {
                    // Outside select mode the long press enters it: the mode change is posted, the
                    // pressed item toggled, the back callback enabled and all items redrawn.
                    if (!baseFragment.isSelectModeFragment()) {
                        baseFragment.postSelectionChange(true);
                        BaseMediaFragment.toggleMediaSelection(baseFragment, i);
                        baseFragment.backStackCallback.setActive(true);
                        baseFragment.getAdapter().notifyItemsChanged();
                    }
                    SelectTouchListener selectTouchListener = baseFragment.mSelectTouchListener;
                    if (selectTouchListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectTouchListener");
                        throw null;
                    } else if (!selectTouchListener.dragSelectActive) {
                        selectTouchListener.lastPosition = -1;
                        selectTouchListener.minPosition = -1;
                        selectTouchListener.maxPosition = -1;
                        selectTouchListener.autoScrollHandler.removeCallbacks(selectTouchListener.autoScrollRunnable);
                        if (selectTouchListener.autoScrolling) {
                            selectTouchListener.autoScrolling = false;
                        }
                        selectTouchListener.inTopHotspot = false;
                        selectTouchListener.inBottomHotspot = false;
                        SelectionListener selectionListener = selectTouchListener.listener;
                        // A position without a MediaItem leaves drag selection off, with
                        // initialPosition set to -1.
                        if (!(selectionListener.host.getAdapter().getItem(i) instanceof MediaItem)) {
                            selectTouchListener.dragSelectActive = false;
                            selectTouchListener.initialPosition = -1;
                            return;
                        }
                        // Goes through SelectionListener.onItemSelected, which only selects when
                        // the host's limit check returns false.
                        selectionListener.onItemSelected(i, true);
                        selectTouchListener.dragSelectActive = true;
                        selectTouchListener.initialPosition = i;
                        // initialPosition and lastPosition both start at the pressed position, so
                        // the drag range begins as one item.
                        selectTouchListener.lastPosition = i;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                int i2 = SelectFragment2.NO_POSITION;
                this.host.scrollListener.onLongPress(view, i);
                return;
        }
    }

    @Override
    public void onPositionChanged(int i) {}

    /**
     * Kind 0 returns the item's index in selectedItems, or -1 when absent. Other kinds scan
     * selectedItems4, matching by mediaId rather than identity, and keep the stored position of
     * the last match; with matches at positions 2 and then 5 the result is 5, and -1 when nothing
     * matches.
     */
    public int indexOfItem(MediaItem mediaBase) {
        switch (this.kind) {
            case 0:
                return this.host.selectedItems.indexOf(mediaBase);
            default:
                int i = -1;
                for (SelectedItem selectedItem : (ArrayList<SelectedItem>) ((SelectFragment2) this.host).selectedItems4) {
                    MediaItem source = selectedItem.source;
                    if (source != null && source.mediaId == mediaBase.mediaId) {
                        i = selectedItem.position;
                    }
                }
                return i;
        }
    }

    public void onZoomClick(ImageView imageView, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(imageView, "view");
                // Records the position as onItemClick does, then opens the detail view from the
                // tapped image.
                this.host.scrollToPosition = i;
                this.host.openDetail(imageView, i);
                return;
            default:
                Intrinsics.checkNotNullParameter(imageView, "view");
                int i2 = SelectFragment2.NO_POSITION;
                this.host.scrollListener.onZoomClick(imageView, i);

                return;
        }
    }
}
