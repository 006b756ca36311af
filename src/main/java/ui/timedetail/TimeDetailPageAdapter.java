/*
 * Header row holder that passes a TimeDetailHeaderView straight to HeaderHolder and adds nothing
 * of its own.
 */
package ui.timedetail;

import app.dialog.TimeDetailHeaderView;

import app.gallery.scroll.HeaderHolder;

public final class TimeDetailPageAdapter extends HeaderHolder {
    public TimeDetailPageAdapter(TimeDetailHeaderView mtimeDetailHeaderView) {
        super(mtimeDetailHeaderView);
    }
}
