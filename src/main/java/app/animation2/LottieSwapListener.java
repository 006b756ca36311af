/*
 * Hides a cover image while a Lottie animation plays, and shows it again when the animation ends
 * unless the cancelled flag is set. The constructor registers this listener on the animation view
 * and sets its playback speed to 1.5, so building the object is enough to wire it up. When the end
 * callback runs, the cover and the animation view swap visibility.
 */
package app.animation2;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieSwapListener implements Animator.AnimatorListener {
    public final ImageView coverView;
    public final LottieAnimationView animationView;
    public final String animationPath;
    public final String label;
    public final TextView captionView;
    public final int duration;
    /**
     * Read only in onAnimationEnd; while true, the cover stays hidden after playback ends. Nothing
     * in this class sets it, so it starts false.
     */
    public boolean cancelled;

    public LottieSwapListener(ImageView coverView, LottieAnimationView animationView, String animationPath, String label, TextView captionView, int duration) {
        this.coverView = coverView;
        this.animationView = animationView;
        this.animationPath = animationPath;
        this.label = label;
        this.captionView = captionView;
        this.duration = duration;
        this.cancelled = false;
        // Registering here means the start and end callbacks fire without any further setup by the
        // caller.
        animationView.addAnimatorListener(this);
        animationView.setSpeed(1.5f);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the animation view keeps its layout space
        // and the cover reappears in the same place.
        if (!this.cancelled) {
            this.coverView.setVisibility(0);
            View animationView = this.animationView;
            if (animationView != null) {
                animationView.setVisibility(4);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The cover is hidden as playback begins, so only the animation shows while it runs.
        this.coverView.setVisibility(4);
    }
}
