/*
 * Video grid cell built on the shared media cell, in one of two variants fixed by which
 * constructor runs. Variant 0 looks up a video badge and loads its icon. Variant 1 keeps a
 * MediaClickCallbacks object instead, swaps the zoom icon drawable and adds its own selection
 * display. Both variants bind like the base cell and then write the video's formatted duration
 * unless the delegate has drag enabled. The videoIcon field holds an ImageView in variant 0 and
 * the callbacks in variant 1, so its runtime type depends on the variant.
 */
package app.gallery3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import gallery.ai.photoeditor.R;

import app.gallery.media.GalleryDelegate;

import kotlin.jvm.internal.Intrinsics;

import app.callback.MediaClickCallbacks;
import app.callback.HolderListener;

import app.media4.VideoItem;
import app.media4.MediaItem;

public class VideoMediaViewHolder extends MediaViewHolder {
    public final TextView durationView;
    /**
     * The same listener object the base class stores, kept here for the GalleryDelegate casts in
     * this class.
     */
    public final HolderListener mediaListener;

    public final Object videoIcon;

    public VideoMediaViewHolder(View view, HolderListener mediaHoldListener) {
        super(view, mediaHoldListener);
        this.variant = 0;
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaListener = mediaHoldListener;
        View findViewById = view.findViewById(R.id.cgallery_video_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….cgallery_video_duration)");
        this.durationView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.cgallery_video_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.cgallery_video_icon)");
        this.videoIcon = (ImageView) findViewById2;

        ((GalleryDelegate) mediaHoldListener).getRequestBuilder().load(R.drawable.gallery_ic_video_icon).into((ImageView) this.videoIcon);
    }

    /**
     * 0 for the two-argument constructor and 1 for the one taking callbacks; being final, a holder
     * keeps its variant for life.
     */
    public final int variant;

    public VideoMediaViewHolder(View view, HolderListener mediaHoldListener, MediaClickCallbacks callbacks) {
        super(view, mediaHoldListener);
        this.variant = 1;
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.mediaListener = mediaHoldListener;
        View findViewById = view.findViewById(R.id.cgallery_video_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….cgallery_video_duration)");
        this.durationView = (TextView) findViewById;
        // The callbacks may be null; updateSelection checks for that before using them.
        this.videoIcon = callbacks;
        // Loads through a RequestManager for the item view's context rather than the delegate's
        // builder. It replaces the zoom drawable the base constructor already requested, because
        // Glide clears an earlier request on the same target.
        RequestManager requestManager = com.bumptech.glide.Glide.with(view.getContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(itemView.context)");
        requestManager.load(R.drawable.ic_select_zoom).into(this.zoomIcon);
    }

    /**
     * Both variants bind the same way. The duration is written only for VideoItem instances while
     * drag is off; otherwise the duration text keeps whatever it held before.
     */
    @Override
    public final void bindItem(MediaItem mediaItem) {
        switch (this.variant) {
            case 1:
            default:
                super.bindItem(mediaItem);
                if (mediaItem instanceof VideoItem) {
                    GalleryDelegate delegate = (GalleryDelegate) this.mediaListener;
                    if (!delegate.isDragEnabled()) {
                        app.format.TimeFormatter formatter = app.format.TimeFormatter.INSTANCE;
                        this.durationView.setText(app.format.TimeFormatter.formatDuration(((VideoItem) mediaItem).duration));
                        return;
                    }
                    return;
                }
                return;
            case 0:
                super.bindItem(mediaItem);
                if (mediaItem instanceof VideoItem) {
                    GalleryDelegate delegate = (GalleryDelegate) this.mediaListener;
                    if (!delegate.isDragEnabled()) {
                        app.format.TimeFormatter formatter = app.format.TimeFormatter.INSTANCE;
                        this.durationView.setText(app.format.TimeFormatter.formatDuration(((VideoItem) mediaItem).duration));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Variant 0 uses the base behaviour unchanged. Variant 1 runs the base logic first, then
     * always hides the checkbox and reworks the overlay from canSelect and isSelected at the
     * current adapter position.
     */
    @Override
    public void updateSelection(MediaItem mediaItem) {
        switch (this.variant) {
            case 1:
                super.updateSelection(mediaItem);
                this.checkBox.setVisibility(View.GONE);
                int position = getAdapterPosition();
                GalleryDelegate delegate = (GalleryDelegate) this.mediaListener;
                boolean selectable = delegate.canSelect(position);
                boolean selected = delegate.isSelected(getAdapterPosition());
                // An item that can't be selected and isn't selected gets a visible overlay,
                // whatever the base call set.
                if (!selectable && !selected) {
                    if (this.checkBox.getVisibility() == 0) {
                        this.checkBox.setVisibility(View.GONE);
                    }
                    if (this.selectOverlay.getVisibility() != 0) {
                        this.selectOverlay.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view = this.selectOverlay;
                // Only a TextView overlay gets further handling. With any other view type, or for
                // a selectable item that isn't selected, the overlay keeps the state the base call
                // gave it.
                if (view instanceof TextView) {
                    if (selected) {
                        MediaClickCallbacks callbacks = (MediaClickCallbacks) this.videoIcon;
                        // The callbacks object must also be a GalleryDelegate for this cast.
                        // Numbering shows only when it exists and its isSelectionEnabled is false;
                        // otherwise the overlay is hidden even for a selected item.
                        if (callbacks != null && !((GalleryDelegate) callbacks).isSelectionEnabled()) {
                            // Show the 1-based selection order on the overlay
                            TextView textView = (TextView) view;
                            int index = delegate.indexOfItem(mediaItem);
                            String str;
                            // An index of -1 leaves the text empty; an index of 2 shows "3".
                            if (index == -1) {
                                str = "";
                            } else {
                                str = String.valueOf(index + 1);
                            }
                            textView.setText(str);
                            this.selectOverlay.setVisibility(View.VISIBLE);
                            return;
                        }
                        this.selectOverlay.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 0:
            default:
                super.updateSelection(mediaItem);
                return;
        }
    }
}
