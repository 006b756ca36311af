package androidx.appcompat.widget;

import android.view.MenuItem;

/**
 * Stand-in for appcompat's Toolbar.OnMenuItemClickListener (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface s3_2 {
    boolean onMenuItemClick(MenuItem item);
}
