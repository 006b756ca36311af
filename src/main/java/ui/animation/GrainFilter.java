package ui.animation;

import android.view.View;

/**
 * The "previous page" accessibility action of a pager.
 */
public interface GrainFilter {
    boolean goToPreviousPage(View view);
}
