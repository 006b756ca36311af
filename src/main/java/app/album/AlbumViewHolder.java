/*
 * Binds one album row. The constructor finds the thumbnail, title and count views once and creates
 * a click listener and a long-click listener that both report to the same ViewPositionListener.
 * Each bind tags the row with its position, reattaches those two listeners and sets the display
 * name and total count. It then loads the cover through Glide, or clears the image when there is
 * no cover. onBindExtras runs last so a subclass can add to the row.
 */
package app.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ViewPositionListener;
import app.gallery.detail.DetailActionClickListener;
import app.gallery.scroll.BaseViewHolder;
import app.media4.AlbumItem;
import app.media4.MediaItem;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public class AlbumViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final DetailActionClickListener itemClickListener;
    public final AlbumLongClickListener itemLongClickListener;
    public final TextView mCount;
    public final ImageView mThumb;
    public final TextView mTitle;
    /** The subclasses' names for mCount and mThumb (the same views). */
    public final TextView countView;
    public final ImageView thumbView;

    public AlbumViewHolder(View view, ViewPositionListener viewPositionListener) {
        super(view);
        Intrinsics.checkNotNullParameter(viewPositionListener, "listener");
        // Each lookup is null-checked, so a layout lacking one of these ids fails in the
        // constructor rather than later in bind.
        View findViewById = view.findViewById(R.id.album_item_thumb);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.album_item_thumb)");
        this.mThumb = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.album_item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.album_item_title)");
        this.mTitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.album_item_count);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.album_item_count)");
        this.mCount = (TextView) findViewById3;
        this.countView = this.mCount;
        this.thumbView = this.mThumb;
        this.itemClickListener = new DetailActionClickListener(viewPositionListener, 2, this);
        this.itemLongClickListener = new AlbumLongClickListener(viewPositionListener, this);
    }

    /**
     * Empty hook called at the very end of bind with the same album, position and error drawable.
     */
    public void onBindExtras(AlbumItem albumItem, int i, Drawable drawable) {
    }

    public final void bind(AlbumItem albumItem, int i) {
        Integer valueOf = i;
        View view = this.itemView;
        view.setTag(valueOf);
        view.setOnClickListener(this.itemClickListener);
        view.setOnLongClickListener(this.itemLongClickListener);
        MediaItem mediaItem = albumItem.cover;
        ImageView imageView = this.mThumb;
        Context context = imageView.getContext();
        // The fallback drawable is fetched on every bind; Glide shows it if the cover fails to
        // load, and onBindExtras receives it too.
        Drawable errorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_photo_default);
        RequestBuilder requestOptions = Glide.with(imageView).asDrawable().error(errorDrawable);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "with(mThumb).asDrawable().error(errorDrawable)");
        RequestBuilder requestBuilder = requestOptions;
        TextView textView = this.mTitle;
        Context context2 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "mTitle.context");
        textView.setText(albumItem.getDisplayName(context2));
        String valueOf2 = String.valueOf(albumItem.getTotalCount());
        this.mCount.setText(valueOf2);
        // A null cover clears this ImageView's Glide request, so a recycled row does not keep the
        // previous album's picture. With a cover, the signature ties the cache entry to the item's
        // cache key, so a changed cover at the same URI is loaded again.
        if (mediaItem != null) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.load(mediaItem.getUri()).centerCrop()).dontAnimate()).signature(mediaItem.getCacheKey())).into(imageView);
        } else {
            Glide.with(imageView).clear(imageView);
        }
        onBindExtras(albumItem, i, errorDrawable);
    }
}
