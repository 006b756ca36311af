/*
 * Extends the selectable album holder with a pin button and a favorite icon, both looked up by id
 * once at construction. On each extras bind it first runs the superclass binding, then rewrites
 * the count line from the album's total count and its dateAdded2 value formatted as a file size.
 * Visibility uses the Android constants 0 (VISIBLE) and 8 (GONE): the pin button is hidden when
 * the album is pinned, and the favorite icon is shown only for album type 3.
 */
package app.gallery.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.media.access.MediaWriteAccess;
import app.media4.AlbumItem;

import gallery.ai.photoeditor.R;
import gallery.album.ui.SelectableAlbumHolder;

import android.text.format.Formatter;

public final class AlbumFixedHolder
extends SelectableAlbumHolder {
    public final View fixedButton;
    public final View favoriteIcon;

    public AlbumFixedHolder(View itemView, MediaWriteAccess action) {
        super(itemView, action);
        this.fixedButton = itemView.findViewById(R.id.cgallery_album_fixed);
        this.favoriteIcon = itemView.findViewById(R.id.cgallery_album_favorite);
    }

    @Override
    public final void onBindExtras(AlbumItem albumItem, int position, Drawable drawable) {
        boolean favorite;
        super.onBindExtras(albumItem, position, drawable);
        TextView textView = this.countView;
        Context context = textView.getContext();
        textView.setText(
                context.getString(R.string.cgallery_album_count_text_2, new Object[] { albumItem.getTotalCount(), Formatter.formatFileSize(context, albumItem.dateAdded2)}));

        boolean pinned = albumItem.pinned;
        int visibility = pinned ? 8 : 0;
        this.fixedButton.setVisibility(visibility);
        View view = this.favoriteIcon;
        if (albumItem.albumType == 3) {
            favorite = true;
        } else {
            favorite = false;
        }
        visibility = favorite ? 0 : 8;
        view.setVisibility(visibility);
    }
}
