/*
 * A MediaAdapter for the media picker grid that adds its own view types for placeholder and
 * divider items and builds a picker-specific holder for several types. getItemViewType maps
 * PlaceholderItem to 9 and FeedDivider to 19 and leaves every other item to the superclass.
 * onCreateViewHolder turns types 5, 6, 9, 10 and 19 into video, image, camera, sample and add-more
 * holders. The video, image and sample holders get both stored listeners; the camera holder gets
 * only the click callbacks.
 */
package app.media.picker;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gallery.ai.photoeditor.R;

import app.gallery.album.AlbumClickHolder;
import app.gallery.media.HostRef;
import app.gallery.scroll.BaseViewHolder;
import app.gallery.ui2.MediaAdapter;
import app.gallery3.VideoMediaViewHolder;
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.media4.FeedDivider;
import app.media4.MediaBase;
import app.media4.PlaceholderItem;
import app.ui.viewholder.NumberedMediaViewHolder;
import app.ui.viewholder.ThumbnailViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MediaSelectAdapter extends MediaAdapter {
    public final LayoutInflater layoutInflater;
    public final HolderListener mediaListener;
    public final Function0 extraListener;
    public final MediaClickCallbacks selectListener;

    public MediaSelectAdapter(LayoutInflater layoutInflater, HostRef differListener, HolderListener mediaHolderListener, MediaClickCallbacks mediaClickListener, Function0 specialItemClickListener) {
        super(layoutInflater, differListener, mediaHolderListener);
        // Only these two listeners are null-checked; the inflater and the click callbacks are
        // stored unchecked.
        Intrinsics.checkNotNullParameter(differListener, "differListener");
        Intrinsics.checkNotNullParameter(mediaHolderListener, "mediaHolderListener");

        this.layoutInflater = layoutInflater;
        this.mediaListener = mediaHolderListener;
        this.selectListener = mediaClickListener;
        this.extraListener = specialItemClickListener;
    }

    @Override // app.gallery.ui2.MediaAdapter
    public final int getItemViewType(int position) {
        MediaBase baseMediaItem = getItem(position);

        // PlaceholderItem is tested first, so an item that is both a PlaceholderItem and a
        // FeedDivider gets type 9.
        if (baseMediaItem instanceof PlaceholderItem) {
            return 9;
        }
        if (baseMediaItem instanceof FeedDivider) {
            return 19;
        }
        return super.getItemViewType(position);
    }

    @Override // app.gallery.ui2.MediaAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The looked-up item is discarded and binding is left entirely to MediaAdapter.
        getItem(position);
        super.onBindViewHolder(holder, position);
    }

    @Override // app.gallery.ui2.MediaAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView list, int position) {
        Intrinsics.checkNotNullParameter(list, "parent");
        HolderListener mediaListener = this.mediaListener;
        MediaClickCallbacks selectListener = this.selectListener;
        LayoutInflater layoutInflater = this.layoutInflater;
        // The nested tests act as a switch: 5 video, 6 image, 9 camera, 10 sample, 19 add-more,
        // and any other type is built by MediaAdapter.
        if (position != 5) {
            if (position != 6) {
                if (position != 9) {
                    if (position != 10) {
                        if (position != 19) {
                            return super.onCreateViewHolder(list, position);
                        }
                        View view2 = layoutInflater.inflate(R.layout.holder_add_more_item, list, false);
                        Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
                        // The add-more holder receives the adapter itself instead of the
                        // listeners.
                        return new AlbumClickHolder(this, view2);
                    }
                    View view2 = layoutInflater.inflate(R.layout.holder_select_sample, list, false);
                    Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
                    return new ThumbnailViewHolder(view2, mediaListener, selectListener);
                }
                View view2 = layoutInflater.inflate(R.layout.holder_select_camera, list, false);
                Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
                // The camera holder gets only the click callbacks, not the holder listener.
                return new AlbumClickHolder(view2, selectListener);
            }
            View view2 = layoutInflater.inflate(R.layout.holder_select_item_image, list, false);
            Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
            return new NumberedMediaViewHolder(view2, mediaListener, selectListener);
        }
        View view2 = layoutInflater.inflate(R.layout.holder_select_item_video, list, false);
        Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
        return new VideoMediaViewHolder(view2, mediaListener, selectListener);
    }

}
