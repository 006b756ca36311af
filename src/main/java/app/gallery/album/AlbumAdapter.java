/*
 * Adapts a list of albums to a RecyclerView in one of three fixed modes: mode 0, mode 1, and any
 * other value, which the two-argument constructor sets to 2. getItemViewType, onCreateViewHolder
 * and onBindViewHolder each switch on the same mode. Within a mode, an album's type picks a view
 * type, the view type picks a holder class and layout, and the holder's runtime class picks the
 * binding branch. Albums come from the inherited getAlbum, and a null album gets view type 0. In
 * modes 0 and 1 holders read selection mode through callbacks cast to ViewActionDelegate.
 */
package app.gallery.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.albums.AlbumListAdapter;
import app.albums.list.AlbumListHolder;
import app.callback.ViewPositionListener;
import app.delegate.ViewActionDelegate;
import location.GeocoderHelper;
import app.media.access.MediaWriteAccess;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import app.media4.ScanBatch;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import gallery.ai.photoeditor.R;
import gallery.album.ui.AlbumItemHolder;
import gallery.album.ui.CreateAlbumHolder;
import gallery.album.ui.PlaceholderAlbumHolder;
import gallery.album.ui.SelectableAlbumHolder;

import java.util.ArrayList;
import java.util.Iterator;

public final class AlbumAdapter
extends AlbumListAdapter {

    public final LayoutInflater mInflater;
    /**
     * In modes 0 and 1 this is cast to MediaWriteAccess when holders are created, so there it must
     * implement that interface or creation throws ClassCastException.
     */
    public final ViewPositionListener listener;
    /**
     * Final, so view types, created holders and binding branches stay consistent with each other
     * for the adapter's whole life.
     */
    public final int mode;

    /**
     * Modes 0 and 1 select the two specialised layouts; any other value takes the default branch
     * of all three switches.
     */
    public AlbumAdapter(LayoutInflater layoutInflater, ViewActionDelegate viewActionDelegate, int mode) {
        this.mode = mode;
        mInflater = layoutInflater;
        listener = viewActionDelegate;
    }


    /**
     * Mode 0 maps album type 17 to 3, types 4, 6, 8 and 18 to 1, and every other type to 2. Mode 1
     * leaves the switch and is handled below it, and any other mode always gives 0.
     */
    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            default: {
                return 0;
            }
            case 0: {
                AlbumItem albumItem = this.getAlbum(position);
                if (albumItem == null) {
                    return 0;
                }
                int albumType = albumItem.albumType;
                if (albumType == 17) {
                    return 3;
                }
                return albumType == 4 || albumType == 6 || albumType == 8 || albumType == 18 ? 1 : 2;
            }
            case 1:
        }
        // Mode 1 mapping: a null album gives 0, type 7 gives 1, and type 5 gives 10 unless
        // GeocoderHelper.mode is 2; everything else keeps 2. Example: a type-5 album while
        // GeocoderHelper.mode is 2 stays at 2 and is built as a SelectableAlbumHolder.
        int viewType = 2;
        AlbumItem albumItem = this.getAlbum(position);
        if (albumItem != null) {
            int albumType = albumItem.albumType;
            if (albumType != 5) {
                if (albumType == 7) {
                    viewType = 1;
                }
            } else if (GeocoderHelper.mode != 2) {

                viewType = 10;
            }
        } else {
            viewType = 0;
        }
        return viewType;
    }

    /**
     * Dispatches on mode and then on the holder's runtime class rather than on the view type. A
     * holder or album that matches no branch is returned from without being bound.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        boolean selectionMode = false;
        switch (mode) {
            default: {
                if (!(view instanceof AlbumListHolder)) return;
                AlbumItem albumItem = this.getAlbum(position);
                if (albumItem == null) return;
                ((AlbumListHolder) view).bind(albumItem, position);
                return;
            }
            case 1: {
                if (view instanceof SelectableAlbumHolder) {
                    AlbumItem albumItem = this.getAlbum(position);
                    if (albumItem != null) {
                        ((SelectableAlbumHolder) view).bind(albumItem, position);
                    }
                    return;
                }
                if (view instanceof CreateAlbumHolder) {
                    // The create-album row gets its click listener again on each bind and is
                    // disabled while selection mode is on.
                    selectionMode = ((ViewActionDelegate) ((CreateAlbumHolder) view).callback).isSelectionMode();
                    View rootView = ((CreateAlbumHolder) view).createAlbumView;
                    rootView.setOnClickListener(((CreateAlbumHolder) view).clickListener);
                    boolean enabled = !selectionMode;
                    rootView.setEnabled(enabled);
                    return;
                }
                if (!(view instanceof AlbumItemHolder)) return;
                AlbumItem albumItem = this.getAlbum(position);
                // Only ScanBatch albums are drawn here; an album of any other class leaves the
                // holder as it is.
                if (!(albumItem instanceof ScanBatch)) return;
                ScanBatch scanBatch = (ScanBatch) albumItem;
                selectionMode = ((ViewActionDelegate) ((AlbumItemHolder) view).callback).isSelectionMode();
                AlbumItemHolder albumItemHolder = (AlbumItemHolder) view;
                View rootView = albumItemHolder.itemView;
                Context context = rootView.getContext();
                TextView title = albumItemHolder.titleView;
                String string = scanBatch.getDisplayName(context);
                title.setText(string);
                albumItemHolder.countView.setText(scanBatch.log);
                ArrayList list = scanBatch.pendingItems;
                SquareCornerImageView countBadge = albumItemHolder.countBadge;
                // The badge shows the task count, or 0 when the count is zero or negative.
                if (scanBatch.taskCount > 0) {
                    countBadge.setText(scanBatch.taskCount);
                } else {
                    countBadge.setText(0);
                }
                // All four image slots are reset before loading, so a recycled holder bound to a
                // batch with fewer items keeps no pictures from its previous item.
                albumItemHolder.topLeftThumb.setImageResource(0);
                albumItemHolder.topRightThumb.setImageResource(0);
                albumItemHolder.bottomLeftThumb.setImageResource(0);
                albumItemHolder.countBadge.setImageResource(0);
                Iterator iterator = list.iterator();
                // Up to four thumbnails; the fourth goes into the count badge
                int index = 0;
                // Example: with two pending items only the top-left and top-right slots load,
                // while bottom-left and the badge stay reset.
                while (iterator.hasNext()) {
                    MediaItem mediaItem = (MediaItem)iterator.next();
                    RequestBuilder request = albumItemHolder.thumbRequest;
                    if (index == 0) {
                        request.load(mediaItem.getPath()).into(albumItemHolder.topLeftThumb);
                    } else if (index == 1) {
                        request.load(mediaItem.getPath()).into(albumItemHolder.topRightThumb);
                    } else if (index == 2) {
                        request.load(mediaItem.getPath()).into(albumItemHolder.bottomLeftThumb);
                    } else if (index == 3) {
                        request.load(mediaItem.getPath()).into(albumItemHolder.countBadge);

                        break;
                    }
                    ++index;
                }
                // Both branches set enabled and alpha, so a recycled row never keeps the other
                // state; selection mode draws it at 40% opacity.
                if (selectionMode) {
                    rootView.setEnabled(false);
                    rootView.setAlpha(0.4f);
                    return;
                } else {
                    rootView.setEnabled(true);
                    rootView.setAlpha(1.0f);
                    return;
                }
            }
            case 0: {
                AlbumItem albumItem = this.getAlbum(position);
                if (albumItem == null) {
                    return;
                }
                // Holders built for view types 0 and 2 are AlbumFixedHolder, a
                // SelectableAlbumHolder subclass, so they bind here. The type-3 AlbumClickHolder
                // matches neither branch and is not bound.
                if (view instanceof SelectableAlbumHolder) {
                    ((SelectableAlbumHolder) view).bind(albumItem, position);
                    return;
                }
                if (!(view instanceof AlbumViewHolder)) return;
                AlbumViewHolder albumViewHolder = (AlbumViewHolder)view;
                View rootView = albumViewHolder.itemView;
                rootView.setOnClickListener(albumViewHolder.clickListener);
                rootView.setOnLongClickListener(albumViewHolder.longClickListener);
                TextView title = albumViewHolder.albumTitle;
                Context context = title.getContext();
                String string = albumItem.getDisplayName(context);
                title.setText(string);
                int albumType = albumItem.albumType;
                // Icon by album type: 4 gives the recycle-bin drawable, 8 the private one and 18
                // the clear one; any other type, such as 6, gets the recent one.
                int iconRes = albumType != 4 ?
                        albumType != 8 ?
                        albumType != 18 ?
                        R.drawable.gallery_ic_album_default_recent :
                        R.drawable.gallery_ic_album_default_clear :
                        R.drawable.gallery_ic_album_default_private :
                        R.drawable.gallery_ic_album_default_recycle_bin;
                albumViewHolder.albumIcon.setImageResource(iconRes);
                if (((ViewActionDelegate) albumViewHolder.callback).isSelectionMode()) {
                    rootView.setEnabled(false);
                    rootView.setAlpha(0.4f);
                    return;
                } else {
                    rootView.setEnabled(true);
                    rootView.setAlpha(1.0f);
                    return;
                }
            }
        }
    }

    /**
     * Must stay in step with getItemViewType. Mode 1 builds CreateAlbumHolder for 1,
     * SelectableAlbumHolder for 2, AlbumItemHolder for 10, and a PlaceholderAlbumHolder for any
     * other type, including 0 for a null album.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 1: {
                if (viewType == 1) {
                    View view = this.mInflater.inflate(R.layout.holder_create_album, parent, false);
                    return new CreateAlbumHolder(view, (MediaWriteAccess) listener);
                } else {
                    if (viewType == 2) {
                        View view = this.mInflater.inflate(R.layout.holder_album_item, parent, false);
                        return new SelectableAlbumHolder(view, (MediaWriteAccess) listener);
                    }
                    if (viewType == 10) {
                        View view = this.mInflater.inflate(R.layout.holder_album_other, parent, false);
                        return new AlbumItemHolder(view, (MediaWriteAccess) listener);
                    }
                    View view = this.mInflater.inflate(R.layout.holder_album_empty, parent, false);
                    return new PlaceholderAlbumHolder(view, 0);
                }
            }
            default: {
                View view = this.mInflater.inflate(R.layout.holder_base_album_list, parent, false);
                return new AlbumListHolder(view, listener);
            }
            // Mode 0: type 1 gets the top item layout, type 3 a margin row with no click listener,
            // and any other type an AlbumFixedHolder.
            case 0: {
                if (viewType != 1) {
                    if (viewType == 3) {
                        View inflate = this.mInflater.inflate(R.layout.album_top_margin, parent, false);
                        return new AlbumClickHolder(this, inflate);
                    } else {
                        View view = this.mInflater.inflate(R.layout.holder_album_item, parent, false);
                        return new AlbumFixedHolder(view, (MediaWriteAccess) this.listener);
                    }
                } else {
                    View inflate = this.mInflater.inflate(R.layout.layout_top_album_item, parent, false);
                    MediaWriteAccess mediaWriteAccess = (MediaWriteAccess) this.listener;
                    return new AlbumViewHolder(inflate, mediaWriteAccess);
                }
            }
        }
    }

    /**
     * Fixes mode 2, so all three methods take their default branches: every item has view type 0
     * and uses an AlbumListHolder.
     */
    public AlbumAdapter(LayoutInflater layoutInflater, ViewPositionListener onItemClickListener) {
        this.mode = 2;
        mInflater = layoutInflater;
        listener = onItemClickListener;
    }
}
