/*
 * View holder for the create-album tile: it finds the create-album action view and builds a
 * DispatchingClickListener with selector 1 for this holder, keeping the callback passed in.
 */
package gallery.album.ui;

import android.view.View;

import app.gallery.album.DispatchingClickListener;
import app.gallery.scroll.BaseViewHolder;
import app.media.access.MediaWriteAccess;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAlbumHolder extends BaseViewHolder {
    public static final int CREATE_ALBUM_TYPE = 0;
    public final MediaWriteAccess callback;
    public final View createAlbumView;
    public final DispatchingClickListener clickListener;

    public CreateAlbumHolder(View view, MediaWriteAccess mediaWriteAccess) {
        super(view);
        Intrinsics.checkNotNullParameter(mediaWriteAccess, "mAlbumCallback");
        this.callback = mediaWriteAccess;
        // The layout must contain this id; a failed lookup throws while the holder is built.
        View findViewById = view.findViewById(R.id.cgallery_action_create_album);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…lery_action_create_album)");
        this.createAlbumView = findViewById;
        this.clickListener = new DispatchingClickListener(1, this);
    }
}
