/*
 * A MediaAdapter for the picker that works alongside time-based selection. Like the plain picker
 * adapter, it gives PlaceholderItem type 9 and FeedDivider type 19. onCreateViewHolder builds its
 * own holders for types 5, 6, 9 and 19. Type 5 uses holder_select_with_time_video with
 * SelectOverlayGridViewHolder, and type 6 uses SelectOverlayViewHolder. Type 10 and every other
 * type fall back to MediaAdapter, and binding is inherited unchanged.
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
import app.callback.HolderListener;
import app.callback.MediaClickCallbacks;
import app.media4.FeedDivider;
import app.media4.MediaBase;
import app.media4.PlaceholderItem;
import app.ui.viewholder.SelectOverlayGridViewHolder;
import app.ui.viewholder.SelectOverlayViewHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MediaSelectWithTimeAdapter extends MediaAdapter {
    public final LayoutInflater layoutInflater;
    public final HolderListener mediaListener;
    public final Function0 extraListener;
    public final MediaClickCallbacks selectListener;

    public MediaSelectWithTimeAdapter(LayoutInflater layoutInflater, HostRef differListener, HolderListener mediaHolderListener, MediaClickCallbacks mediaClickListener, Function0 specialItemClickListener) {
        super(layoutInflater, differListener, mediaHolderListener);
        // Only the differ and holder listeners are null-checked; the inflater and the click
        // callbacks are stored as given.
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

        // The placeholder test runs before the divider test, so an item matching both gets type 9.
        if (baseMediaItem instanceof PlaceholderItem) {
            return 9;
        }
        if (baseMediaItem instanceof FeedDivider) {
            return 19;
        }
        return super.getItemViewType(position);
    }

    @Override // app.gallery.ui2.MediaAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView list, int position) {
        Intrinsics.checkNotNullParameter(list, "parent");
        HolderListener mediaListener = this.mediaListener;
        MediaClickCallbacks selectListener = this.selectListener;
        LayoutInflater layoutInflater = this.layoutInflater;
        // The nested tests work as a switch: 5 video, 6 image, 9 camera, 19 add-more, and anything
        // else goes to MediaAdapter.
        if (position != 5) {
            if (position != 6) {
                if (position != 9) {
                    if (position != 19) {
                        return super.onCreateViewHolder(list, position);
                    }
                    View view2 = layoutInflater.inflate(R.layout.holder_add_more_item, list, false);
                    Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
                    // The add-more holder gets the adapter, while the camera holder below gets
                    // only the click callbacks.
                    return new AlbumClickHolder(this, view2);
                }
                View view2 = layoutInflater.inflate(R.layout.holder_select_camera, list, false);
                Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
                return new AlbumClickHolder(view2, selectListener);
            }
            View view2 = layoutInflater.inflate(R.layout.holder_select_item_image, list, false);
            Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
            return new SelectOverlayViewHolder(view2, mediaListener, selectListener);
        }
        View view2 = layoutInflater.inflate(R.layout.holder_select_with_time_video, list, false);
        Intrinsics.checkNotNullExpressionValue(view2, "layoutInflater.inflate(\n…lse\n                    )");
        return new SelectOverlayGridViewHolder(view2, mediaListener, selectListener);
    }

}
