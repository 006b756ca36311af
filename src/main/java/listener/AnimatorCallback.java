package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animation listener of the promotion dialogs. Kind 3 is the rate dialog's hint animation: when it
 * ends or is cancelled, the stars (the view passed in) show.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;
    public final View view;

    public AnimatorCallback(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 3) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
