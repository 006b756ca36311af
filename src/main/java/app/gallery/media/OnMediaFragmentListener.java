package app.gallery.media;

/**
 * Implemented by a parent fragment (the home shell) that owns the back-to-top control and the
 * bottom navigation hint of the media pages it hosts.
 */
public interface OnMediaFragmentListener {
    void setBackTopVisible(boolean visible);

    void updateBottomNavHint(boolean hintUp);
}
