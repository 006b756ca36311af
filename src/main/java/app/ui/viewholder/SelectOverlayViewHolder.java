/*
 * Adds a covered state to the numbered photo cell. Positions that the delegate reports as neither
 * selectable nor selected get their checkbox and numbered overlay hidden, the select_overlay2
 * cover shown, and the zoom icon disabled. All other positions hide the cover and defer to
 * NumberedMediaViewHolder, which hides the checkbox and writes the selection number.
 */
package app.ui.viewholder;

import android.view.View;

import app.gallery.media.GalleryDelegate;
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class SelectOverlayViewHolder extends NumberedMediaViewHolder {
    /**
     * The same listener the superclass stores, kept again under this class's own field.
     */
    public final HolderListener mediaHoldListener2;
    public final View selectOverlay2;

    public SelectOverlayViewHolder(View itemView, HolderListener mediaHoldListener, MediaClickCallbacks clickListener) {
        super(itemView, mediaHoldListener, clickListener);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaHoldListener2 = mediaHoldListener;
        this.selectOverlay2 = itemView.findViewById(gallery.ai.photoeditor.R.id.select_overlay2);
    }

    @Override
    public final void updateSelection(MediaItem remote) {
        // Already-selected items pass even when canSelect is false, so they keep the superclass
        // rendering, including their number.
        if (((GalleryDelegate) this.mediaHoldListener2).canSelect(getAdapterPosition()) || ((GalleryDelegate) this.mediaHoldListener2).isSelected(getAdapterPosition())) {
            View mSelectEnabledOverlay = this.selectOverlay2;
            Intrinsics.checkNotNullExpressionValue(mSelectEnabledOverlay, "mSelectEnabledOverlay");
            if (mSelectEnabledOverlay.getVisibility() == 0) {
                mSelectEnabledOverlay.setVisibility(8);
            }
            super.updateSelection(remote);
            return;
        }
        // The superclass is skipped on this path, so no number is written; the checkbox and
        // overlay are hidden by hand instead.
        boolean z = this.checkBox.getVisibility() == 0;
        View view = this.checkBox;
        if (z) {
            view.setVisibility(8);
        }
        if (this.selectOverlay.getVisibility() == 0) {
            this.selectOverlay.setVisibility(8);
        }
        View mSelectEnabledOverlay2 = this.selectOverlay2;
        Intrinsics.checkNotNullExpressionValue(mSelectEnabledOverlay2, "mSelectEnabledOverlay");
        if (!(mSelectEnabledOverlay2.getVisibility() == 0)) {
            mSelectEnabledOverlay2.setVisibility(0);
        }
    }

    @Override
    public final void updateZoomIcon() {
        super.updateZoomIcon();
        // Uses the same test as updateSelection, so the zoom icon is enabled only when the cover
        // is not shown.
        if (((GalleryDelegate) this.mediaHoldListener2).canSelect(getAdapterPosition()) || ((GalleryDelegate) this.mediaHoldListener2).isSelected(getAdapterPosition())) {
            this.zoomIcon.setEnabled(true);
        } else {
            this.zoomIcon.setEnabled(false);
        }
    }
}
