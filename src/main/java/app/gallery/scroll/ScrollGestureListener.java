package app.gallery.scroll;

import android.view.GestureDetector;

/**
 * Gesture listener of a scrolling list (taps, flings and scrolls).
 */
public interface ScrollGestureListener extends GestureDetector.OnGestureListener {
}
