/*
 * A media grid cell that marks selected items with a number instead of a checkbox. After the
 * superclass binds, it hides the checkbox. If the overlay is a TextView and the position is
 * selected, it writes indexOfItem plus one there. The hold listener and the optional selection
 * listener are both queried as GalleryDelegate, and the zoom icon is loaded once through Glide at
 * construction.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.gallery.media.GalleryDelegate;
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.gallery3.MediaViewHolder;
import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public class NumberedMediaViewHolder extends MediaViewHolder {
    public final HolderListener mediaHoldListener;
    /**
     * May be null; in that case updateSelection hides the overlay of a selected item instead of
     * numbering it.
     */
    public final MediaClickCallbacks selectionListener;

    public NumberedMediaViewHolder(View itemView, HolderListener mediaHoldListener, MediaClickCallbacks selectionListener) {
        super(itemView, mediaHoldListener);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaHoldListener = mediaHoldListener;
        this.selectionListener = selectionListener;
        RequestManager mRequestManager = Glide.with(itemView.getContext());
        Intrinsics.checkNotNullExpressionValue(mRequestManager, "with(itemView.context)");
        // Loaded once per holder at construction, so rebinding never reloads the icon.
        mRequestManager.load(gallery.ai.photoeditor.R.drawable.ic_select_zoom).into(this.zoomIcon);
    }

    @Override
    public void updateSelection(MediaItem remote) {
        super.updateSelection(remote);
        // The checkbox is hidden on every bind, whatever the superclass set, so selection shows
        // only through the overlay.
        this.checkBox.setVisibility(8);
        View view = this.selectOverlay;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // For unselected items, or an overlay that is not a TextView, the overlay keeps
            // whatever the superclass set.
            if (((GalleryDelegate) this.mediaHoldListener).isSelected(getAdapterPosition())) {
                boolean z = false;
                // Numbering happens only when a selection listener exists and its
                // isSelectionEnabled returns false; otherwise the selected item's overlay is set
                // GONE (8).
                if (this.selectionListener != null && !((GalleryDelegate) this.selectionListener).isSelectionEnabled()) {
                    int indexOfItem = ((GalleryDelegate) this.mediaHoldListener).indexOfItem(remote);
                    if (indexOfItem != -1) {
                        z = true;
                    }
                    if (z) {
                        // indexOfItem is 0-based, so a match at 0 shows "1". An item not found
                        // (-1) gets empty text rather than "0".
                        textView.setText(String.valueOf(indexOfItem + 1));
                        return;
                    } else {
                        textView.setText("");
                        return;
                    }
                }
                view.setVisibility(8);
            }
        }
    }
}
