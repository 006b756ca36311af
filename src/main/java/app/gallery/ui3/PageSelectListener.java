package app.gallery.ui3;

import app.animation2.NavSelectListener;

/**
 * Listener of the home bottom navigation. Pages are numbered from 1 (photos, videos, albums,
 * time); a tap on the current page while it shows "up to top" is reported as a reselect.
 */
public interface PageSelectListener extends NavSelectListener {
    void onPageSelected(int page);

    void onPageReselected(int page);
}
