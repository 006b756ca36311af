/*
 * View holder for one album tile. The constructor looks up the title, count, three corner
 * thumbnails and a bottom-right badge view once, sends taps on the whole item to a
 * DispatchingClickListener, and prepares one Glide request for the thumbnails. The holder keeps no
 * album data; it only stores these views and the request for whoever binds it.
 */
package gallery.album.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.album.DispatchingClickListener;
import app.gallery.scroll.BaseViewHolder;
import app.media.access.MediaWriteAccess;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemHolder extends BaseViewHolder {
    public static final int ITEM_TYPE = 0;
    public final MediaWriteAccess callback;
    public final ImageView bottomLeftThumb;
    public final SquareCornerImageView countBadge;
    public final TextView countView;
    public final RequestBuilder thumbRequest;
    public final TextView titleView;
    public final ImageView topLeftThumb;
    public final ImageView topRightThumb;

    public AlbumItemHolder(View view, MediaWriteAccess mediaWriteAccess) {
        super(view);
        // The callback must be non-null and is checked before any view lookup.
        Intrinsics.checkNotNullParameter(mediaWriteAccess, "mCallback");
        this.callback = mediaWriteAccess;
        View findViewById = view.findViewById(R.id.album_item_title);
        // Every lookup is null-checked, so a layout missing any of these ids fails while the
        // holder is built rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.album_item_title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.album_item_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.album_item_count)");
        this.countView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.album_other_thumb_top_left);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…bum_other_thumb_top_left)");
        this.topLeftThumb = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.album_other_thumb_top_right);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…um_other_thumb_top_right)");
        this.topRightThumb = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.album_other_thumb_bottom_left);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…_other_thumb_bottom_left)");
        this.bottomLeftThumb = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.album_other_thumb_bottom_right);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.…other_thumb_bottom_right)");
        // The bottom-right view must be a SquareCornerImageView; it is kept as countBadge.
        SquareCornerImageView squareCornerImageView = (SquareCornerImageView) findViewById6;
        this.countBadge = squareCornerImageView;
        // The click listener is given selector 2 and this holder.
        view.setOnClickListener(new DispatchingClickListener(2, this));
        Context context = view.getContext();
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_photo_default);
        // frame(0) asks Glide for the frame at time 0 when the source is a video; the default
        // photo drawable shows until a load finishes and centerCrop fills the square thumbnails.
        com.bumptech.glide.request.BaseRequestOptions transform = Glide.with(view).asDrawable().placeholder(drawable).centerCrop().frame(0);
        Intrinsics.checkNotNullExpressionValue(transform, "with(itemView).asDrawabl\u2026le).centerCrop().frame(0)");
        // Built once here so every thumbnail of this holder shares the same placeholder and crop
        // setup.
        this.thumbRequest = (RequestBuilder) transform;
    }
}
