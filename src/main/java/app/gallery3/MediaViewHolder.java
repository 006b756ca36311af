/*
 * Binds one media item into a grid cell. It loads the thumbnail through Glide, shows or hides the
 * favorite badge, and reflects selection and zoom state. The constructor resolves the child views
 * and the fixed icons once. bindItem then runs per item and ends by calling updateSelection and
 * updateZoomIcon, which can also be called alone to refresh state without reloading the image.
 * Every state decision asks the listener, which must be a GalleryDelegate. Its kind picks between
 * the host's select-mode flags (kind 0) and a SelectFragment2 host that is treated as always in
 * select mode.
 */
package app.gallery3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import app.gallery.media.BaseMediaFragment;
import app.gallery.media.GalleryDelegate;

import app.gallery.album.DispatchingClickListener;
import app.gallery.album.DispatchingLongClickListener;

import gallery.select.SelectFragment2;

import kotlin.jvm.internal.Intrinsics;

import app.media4.MediaItem;

import app.callback.HolderListener;

public abstract class MediaViewHolder extends RecyclerView.ViewHolder {
    public final View selectOverlay;
    public final ImageView favoriteIcon;

    public final HolderListener listener;
    /**
     * Set to true by ThumbnailLoadListener once a thumbnail request ends, whether it succeeded or
     * failed.
     */
    public boolean loaded;
    public final ImageView image;
    public final ImageView checkBox;
    /**
     * Taken from the delegate in the constructor and reused for every load in this cell, including
     * the fixed icons.
     */
    public final RequestBuilder requestBuilder;
    public final AppCompatImageView zoomIcon;
    public static final int viewType = 0;

    public final ThumbnailLoadListener loadListener;

    public MediaViewHolder(View view, HolderListener mediaHoldListener) {
        super(view);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.listener = mediaHoldListener;

        // Each lookup fails fast through checkNotNullExpressionValue if the inflated layout lacks
        // the id, so a wrong layout breaks when the holder is created rather than at bind time.
        // Each cast also needs the matching widget type.
        View findViewById = view.findViewById(gallery.ai.photoeditor.R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_image)");
        this.image = (ImageView) findViewById;

        View findViewById2 = view.findViewById(gallery.ai.photoeditor.R.id.select_overlay);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.select_overlay)");
        this.selectOverlay = findViewById2;

        View findViewById3 = view.findViewById(gallery.ai.photoeditor.R.id.iv_favorite);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iv_favorite)");
        this.favoriteIcon = (ImageView) findViewById3;

        View findViewById4 = view.findViewById(gallery.ai.photoeditor.R.id.cb_select);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.cb_select)");
        this.checkBox = (ImageView) findViewById4;

        View findViewById5 = view.findViewById(gallery.ai.photoeditor.R.id.cgallery_zoom_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.cgallery_zoom_icon)");
        this.zoomIcon = (AppCompatImageView) findViewById5;

         // Casting here requires every listener passed in to be a GalleryDelegate; any other
         // HolderListener throws ClassCastException when the holder is created.
         this.requestBuilder = ((GalleryDelegate) mediaHoldListener).getRequestBuilder();
         // One click listener serves both the zoom icon and the image, while only the image gets
         // long clicks.
         DispatchingClickListener clickListener = new DispatchingClickListener(9, this);
         DispatchingLongClickListener onLongClickListener = new DispatchingLongClickListener(this, 1);

        // A single listener per holder is reused for every thumbnail request, so each bind updates
        // this same holder's loaded flag.
        loadListener = new ThumbnailLoadListener(this);
        this.zoomIcon.setOnClickListener(clickListener);
        this.image.setOnClickListener(clickListener);
        this.image.setOnLongClickListener(onLongClickListener);

        // The favorite badge and zoom icon drawables are loaded once here rather than per bind,
        // since bindItem only toggles their visibility.
        this.requestBuilder.load(gallery.ai.photoeditor.R.drawable.holder_media_favorite).into(this.favoriteIcon);
        this.requestBuilder.load(gallery.ai.photoeditor.R.drawable.ic_select_pvw).into(this.zoomIcon);

        ImageView imageView = this.checkBox;
        imageView.setImageResource(gallery.ai.photoeditor.R.drawable.cgallery_checkbox_btn);
    }

    /**
     * Visibility and selected state are compared before each set, so a rebind that changes nothing
     * makes no view calls. Selection is read through the holder's current adapter position, not
     * from the item passed in.
     */
    public void updateSelection(MediaItem mediaItem) {
        boolean selectMode;
        GalleryDelegate delegate = (GalleryDelegate) this.listener;
        // Kind 0 follows the host's isSelectModeFragment; every other kind is treated as always in
        // select mode.
        int kind = delegate.kind;
        switch (kind) {
            case 0:
                selectMode = delegate.host.isSelectModeFragment();
                break;
            default:
                selectMode = true;
                break;
        }
        if (selectMode) {
            if (this.checkBox.getVisibility() != 0) {
                int choiceMode;
                switch (delegate.kind) {
                    case 0:
                        choiceMode = delegate.host.getChoiceMode();
                        break;
                    default:
                        choiceMode = ((SelectFragment2) delegate.host).getChoiceMode();
                        break;
                }
                // With choice mode 1 the checkbox is not made visible here, though one already
                // visible stays so; any other mode shows it.
                if (choiceMode != 1) {
                    this.checkBox.setVisibility(0);
                }
            }
            if (delegate.isSelected(getAdapterPosition())) {
                if (!this.checkBox.isSelected()) {
                    this.checkBox.setSelected(true);
                }
                if (this.selectOverlay.getVisibility() != 0) {
                    this.selectOverlay.setVisibility(0);
                }
            } else {

                if (this.checkBox.isSelected()) {
                    this.checkBox.setSelected(false);
                }
                if (this.selectOverlay.getVisibility() == 0) {
                    this.selectOverlay.setVisibility(8);
                }
            }
        } else {
            // Outside select mode both the checkbox and the overlay are set to GONE (8), so they
            // take no layout space.
            if (this.checkBox.getVisibility() == 0) {
                this.checkBox.setVisibility(8);
            }
            if (this.selectOverlay.getVisibility() == 0) {
                this.selectOverlay.setVisibility(8);
            }
        }
    }

    /**
     * Per-item binding: it tags the cell with the media id, sets the favorite badge, and starts
     * the thumbnail load. It then refreshes selection and zoom state, so each badge and overlay is
     * set for the new item whichever way it was left.
     */
    public void bindItem(MediaItem mediaItem) {
        this.itemView.setTag(mediaItem.mediaId);
        // The badge shows only for favorites with neither hasCachedFile nor hasLocalFile set;
        // either flag being true hides it.
        if (mediaItem.isFavorite && !mediaItem.hasCachedFile && !mediaItem.hasLocalFile) {
            if (this.favoriteIcon.getVisibility() != 0) {
                this.favoriteIcon.setVisibility(0);
            }
        } else {
            if (this.favoriteIcon.getVisibility() == 0) {
                this.favoriteIcon.setVisibility(8);
            }
        }

        GalleryDelegate delegate = (GalleryDelegate) this.listener;
        // Stays 0 when the host has no layout manager yet, which sends the load down the
        // center-crop branch.
        int recyclerViewSpanCount = 0;
        switch (delegate.kind) {
            case 0: {
                GridLayoutManager gridLayoutManager = delegate.host.mLayoutManager;
                if (gridLayoutManager != null) {
                    recyclerViewSpanCount = gridLayoutManager.getSpanCount();
                }
                break;
            }
            default: {
                BaseMediaFragment selectFragment = (SelectFragment2) delegate.host;
                int noPosition = SelectFragment2.NO_POSITION;
                GridLayoutManager gridLayoutManager = selectFragment.mLayoutManager;
                if (gridLayoutManager != null) {
                    recyclerViewSpanCount = gridLayoutManager.getSpanCount();
                }
                break;
            }
        }

        ImageView imageView = this.image;
        imageView.setTransitionName(String.valueOf(mediaItem.mediaId));

        Drawable placeholder = delegate.getPlaceholder();
        Priority priority = Priority.IMMEDIATE;
        // A two-column grid gets FIT_CENTER and an explicit request size. Any other span count,
        // including 0, center-crops at the size Glide derives from the view.
        if (recyclerViewSpanCount == 2) {
            this.image.setScaleType(ImageView.ScaleType.FIT_CENTER);

            BaseRequestOptions request = (RequestBuilder) this.requestBuilder.load(mediaItem.getUri()).dontAnimate();
            // The request is sized to half of the screen's short side by half of its long side. On
            // a 1080 by 2400 display that is 540 wide by 1200 high, whatever the orientation.
            int min = Math.min(Resources.getSystem().getDisplayMetrics().heightPixels, Resources.getSystem().getDisplayMetrics().widthPixels) / 2;
            int max = Math.max(Resources.getSystem().getDisplayMetrics().heightPixels, Resources.getSystem().getDisplayMetrics().widthPixels) / 2;

            RequestBuilder sizedRequest = (RequestBuilder) request.override(min, max);
            ((RequestBuilder) ((RequestBuilder) sizedRequest.listener(this.loadListener).placeholder(placeholder)).priority(priority)).into(this.image);
        } else {
            this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RequestBuilder request = (RequestBuilder) this.requestBuilder.load(mediaItem.getUri()).dontAnimate();

            ((RequestBuilder) ((RequestBuilder) request.placeholder(placeholder)).priority(priority)).listener(this.loadListener).into(this.image);
        }
        updateSelection(mediaItem);
        updateZoomIcon();
    }

    /**
     * Kind 0 shows the zoom icon only while the host's isSelectModeEnabled is true, a different
     * flag from the isSelectModeFragment check in updateSelection; other kinds always show it.
     */
    public void updateZoomIcon() {
        boolean zoomEnabled;
        GalleryDelegate delegate = (GalleryDelegate) this.listener;
        int kind = delegate.kind;
        switch (kind) {
            case 0:
                zoomEnabled = delegate.host.isSelectModeEnabled();
                break;
            default:
                zoomEnabled = true;
                break;
        }
        if (zoomEnabled) {
            if (this.zoomIcon.getVisibility() != 0) {
                this.zoomIcon.setVisibility(0);
                return;
            }
            return;
        }
        if (this.zoomIcon.getVisibility() == 0) {
            this.zoomIcon.setVisibility(8);
        }
    }
}
