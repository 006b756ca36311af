package handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.media.actions.BaseControlMediaFragment;
import gallery.ai.photoeditor.R;

/**
 * Menu-item click listener of the select-mode "more" popup, picked by kind. Kind 4 belongs to a
 * BaseControlMediaFragment: copy and move open the album picker with request codes 16 and 9,
 * whose results the fragment's onActivityResult handles.
 */
public final class RefreshListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (kind == 4) {
            BaseControlMediaFragment fragment = (BaseControlMediaFragment) owner;
            int itemId = item.getItemId();
            if (itemId == R.id.cgallery_detail_action_copy2Album) {
                fragment.pickAlbum(16);
                return true;
            } else if (itemId == R.id.cgallery_detail_action_move2Album) {
                fragment.pickAlbum(9);
                return true;
            }
        }
        return false;
    }
}
