/*
 * A video grid cell that covers items which cannot be picked. When the delegate reports a position
 * as neither selectable nor already selected, updateSelection hides the checkbox and selection
 * overlay and shows the select_overlay2 cover, and updateZoomIcon disables the zoom icon. Other
 * positions hide the cover and fall back to the superclass rendering.
 */
package app.ui.viewholder;

import android.view.View;

import app.gallery.media.GalleryDelegate;
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.gallery3.VideoMediaViewHolder;
import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class SelectOverlayGridViewHolder extends VideoMediaViewHolder {
    public final HolderListener mediaHoldListener;
    /**
     * The extra cover view, found once in the constructor; it is separate from the inherited
     * selectOverlay.
     */
    public final View selectOverlay3;

    public SelectOverlayGridViewHolder(View itemView, HolderListener mediaHoldListener, MediaClickCallbacks clickListener) {
        super(itemView, mediaHoldListener, clickListener);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaHoldListener = mediaHoldListener;
        this.selectOverlay3 = itemView.findViewById(gallery.ai.photoeditor.R.id.select_overlay2);
    }

    @Override
    public final void updateSelection(MediaItem remote) {
        // Already-selected items pass this test, so an existing selection keeps its normal
        // rendering even if canSelect now returns false for that position.
        if (((GalleryDelegate) this.mediaHoldListener).canSelect(getAdapterPosition()) || ((GalleryDelegate) this.mediaHoldListener).isSelected(getAdapterPosition())) {
            View mSelectEnabledOverlay = this.selectOverlay3;
            Intrinsics.checkNotNullExpressionValue(mSelectEnabledOverlay, "mSelectEnabledOverlay");
            // 0 is VISIBLE and 8 is GONE; the cover is hidden before the superclass draws the
            // normal selection state.
            if (mSelectEnabledOverlay.getVisibility() == 0) {
                mSelectEnabledOverlay.setVisibility(8);
            }
            super.updateSelection(remote);
            return;
        }
        // Covered cell: the superclass is not called on this path, so the checkbox and overlay it
        // may have shown earlier are cleared here by hand.
        boolean z = this.checkBox.getVisibility() == 0;
        View view = this.checkBox;
        if (z) {
            view.setVisibility(8);
        }
        if (this.selectOverlay.getVisibility() == 0) {
            this.selectOverlay.setVisibility(8);
        }
        View mSelectEnabledOverlay2 = this.selectOverlay3;
        Intrinsics.checkNotNullExpressionValue(mSelectEnabledOverlay2, "mSelectEnabledOverlay");
        if (!(mSelectEnabledOverlay2.getVisibility() == 0)) {
            mSelectEnabledOverlay2.setVisibility(0);
        }
    }

    @Override
    public final void updateZoomIcon() {
        super.updateZoomIcon();
        // Uses the same test as updateSelection, so the zoom icon is enabled exactly when the
        // cover is not shown.
        if (((GalleryDelegate) this.mediaHoldListener).canSelect(getAdapterPosition()) || ((GalleryDelegate) this.mediaHoldListener).isSelected(getAdapterPosition())) {
            this.zoomIcon.setEnabled(true);
        } else {
            this.zoomIcon.setEnabled(false);
        }
    }
}
