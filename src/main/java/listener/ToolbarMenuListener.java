package listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import app.album2.RenameHandler;
import gallery.ai.photoeditor.R;
import gallery.detail.DetailCutoutFragment;

/**
 * A detail page's toolbar menu clicks (kind 7: the cutout detail page, whose toolbar item, the gift
 * button, handles its own taps). The same listener serves the page's "more" popup
 * (ViewActionDelegate onMoreClick), whose rename entry asks for a new name for the current item
 * and hands it to RenameHandler (3: the cutout detail).
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public ToolbarMenuListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.cgallery_detail_action_rename && this.owner instanceof DetailCutoutFragment) {
            DetailCutoutFragment fragment = (DetailCutoutFragment) this.owner;
            RenameHandler.askNewName(fragment, fragment.getCurrentItem(), 3);
            return true;
        }
        return false;
    }
}
