/*
 * A click listener whose onClick reads one static default chosen by type and then returns. Setting
 * it on a view makes that view clickable, so taps on it are consumed; SearchResultFragment sets
 * one with type 1 on its root view.
 */
package app.gallery.ui4;

import android.view.View;

import app.gallery4.MoreListFragment;
import app.gallery4.TimeLocationFragment;
import app.obvevel.ObveVelFragment;

public final class ClickRouter implements View.OnClickListener {

    /**
     * Values 0 to 3 pick their own branch; any other value takes the default branch.
     */
    public final int type;

    public ClickRouter(int i) {
        this.type = i;
    }

    @Override
	public final void onClick(View view) {
        // Consumes the click; the field reads have no other effect
        switch(type) {
            case 0:
                int obj = SearchFragment.DEFAULT_MODE;
                return;
            case 1:
                int obj2 = SearchResultFragment.DEFAULT_MODE;
                return;
            case 2:
                int obj3 = TimeLocationFragment.DEFAULT_SECTION;
                return;
            case 3:
                int obj4 = MoreListFragment.DEFAULT_TYPE;
                return;
            default:
                int obj5 = ObveVelFragment.DEFAULT_VALUE;
                return;
        }
    }

}
