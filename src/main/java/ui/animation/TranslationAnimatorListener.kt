/*
 * Animator update listener whose behaviour is chosen by mode. Mode 0 only invalidates the parent
 * of a view held by target. Mode 1 and any other value slide a fragment's scroll bar by the
 * animated float, then hide it and reset its translation once the value equals the end value
 * stored in extra. target and extra are cast per mode, so a mismatched pair throws
 * ClassCastException.
 */
package ui.animation

import app.gallery.album.AlbumHomeFragment
import android.animation.ValueAnimator
import android.view.View
import kotlin.jvm.internal.Ref
import app.gallery.media.BaseMediaFragment

class TranslationAnimatorListener(
    private val target: Any,
    private val mode: Int,
    private val extra: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // Ignores the animated value and extra entirely.
                target as e.p_2
                ((target.s as e.k0_2).h.parent as View).invalidate()
            }
            1 -> {
                // AlbumHomeFragment
                target as AlbumHomeFragment
                extra as Ref.FloatRef
                // Skips updates while the user is touching the scroll bar.
                if (!target.isScrollBarTouching) {
                    val translationX = animator.animatedValue as Float
                    target.mScrollBarLayout.translationX = translationX
                    // Exact float comparison: animating 0f to 40f hides the bar only on the frame
                    // reporting 40f, then resets translation to 0 for the next showing.
                    if (translationX == extra.element) {
                        target.mScrollBarLayout.visibility = View.GONE
                        target.mScrollBarLayout.translationX = 0f
                    }
                }
            }
            else -> {
                // BaseMediaFragment
                target as BaseMediaFragment
                extra as Ref.FloatRef
                // Skips updates during the fragment's first load.
                if (!target.isFirstLoad) {
                    val translationX = animator.animatedValue as Float
                    target.getScrollBar().translationX = translationX
                    if (translationX == extra.element) {
                        target.getScrollBar().visibility = View.GONE
                        target.getScrollBar().translationX = 0f
                    }
                }
            }
        }
    }
}
