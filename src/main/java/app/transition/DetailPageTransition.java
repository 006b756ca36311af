package app.transition;

import android.transition.Fade;

/**
 * Enter and exit transition of a detail page fragment: the page fades in and out while the shared
 * image moves.
 */
public final class DetailPageTransition extends Fade {
}
