/*
 * Position callback for SelectFragment's lists, in one of two roles chosen by kind;
 * onPositionChanged does nothing. Kind 0 handles the album list: the album at the tapped position
 * becomes current, the select list is updated, the arrow and album card are reset to closed and
 * the popup shows the album name. Other kinds handle the strip of picked items: the item at the
 * position is unselected in the list fragment, removed from mSelectedItems and from the strip, and
 * the count is refreshed.
 */
package gallery.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.albums.AlbumListAdapter;
import app.callback.ViewPositionListener;
import app.gallery.media.BaseMediaFragment;
import app.media4.AlbumItem;
import app.media4.MediaItem;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumSelectListener implements ViewPositionListener {
    public final int kind;
    public final SelectFragment owner;

    public AlbumSelectListener(SelectFragment owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPositionChanged(int position) {
        return;
    }

    @Override
    public final void onViewAttached(View view, int position) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                AlbumListAdapter albumListAdapter = owner.mAlbumAdapter;
                if (albumListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }
                AlbumItem albumItem = albumListAdapter.getAlbum(position);
                // A position with no album leaves every field and view unchanged.
                if (albumItem != null) {
                    owner.mAlbumItem = albumItem;
                    // mAlbumItem is assigned before updateSelectListFragment is called.
                    owner.updateSelectListFragment();
                    ImageView imageView = owner.mUpDownImg;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                        throw null;
                    }

                    // Unselects the arrow and animates the album card closed.
                    imageView.setSelected(false);
                    owner.animateAlbumCard(false);
                    Context context = owner.getContext();
                    // Without a context the album is still applied; only the popup title is
                    // skipped.
                    if (context != null) {
                        TextView textView = owner.mPopupText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                            throw null;
                        }

                        textView.setText(albumItem.getDisplayName(context));
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                // Out-of-range positions are ignored: with 3 picked items, -1 and 3 do nothing,
                // and 0 to 2 are handled.
                if (position > -1 && position < owner.mSelectedItems.size()) {
                    ArrayList selectedItems = owner.mSelectedItems;
                    // The item is read before removal so the list fragment can still unselect it.
                    MediaItem mediaItem = (MediaItem) selectedItems.get(position);
                    BaseMediaFragment selectListFragment = owner.mSelectListFragment;
                    if (selectListFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                        throw null;
                    }

                    selectListFragment.removeSelectedItem(mediaItem);
                    // Removed by index after the list fragment call, so that call sees the item
                    // while it is still in mSelectedItems.
                    selectedItems.remove(position);
                    RecyclerView.Adapter selectedAdapter = owner.mSelectedAdapter;
                    if (selectedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                        throw null;
                    }

                    // A range of one item at the removed index keeps the strip's positions in step
                    // with mSelectedItems.
                    selectedAdapter.notifyItemRangeRemoved(position, 1);
                    owner.updateMultiCount();
                }
                return;
        }
    }
}
