package listener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

/**
 * A detail page's toolbar menu clicks (kind 7: the cutout detail page, whose only item, the gift
 * button, handles its own taps): nothing else is consumed here. The same listener serves the
 * page's "more" popup (ViewActionDelegate onMoreClick), whose entries it does not handle either.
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
        return false;
    }
}
