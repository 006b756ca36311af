package app.gallery.scroll;

import android.view.View;

/**
 * Holder of a list's header row: the row is the header view itself.
 */
public class HeaderHolder extends BaseViewHolder {
    public HeaderHolder(View headerView) {
        super(headerView);
    }
}
