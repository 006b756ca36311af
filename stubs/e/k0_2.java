package e;

import android.view.View;

/**
 * Stand-in for an appcompat action-bar container (as the app's build names it): h is its view.
 * Only TranslationAnimatorListener's library mode 0 names it.
 */
public class k0_2 {
    public View h;
}
