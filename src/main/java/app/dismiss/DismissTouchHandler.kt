/*
 * Decides how a drag on a DismissFrameLayout ends when settle runs, taking the frame from callback
 * and acting on the state, phase and dragging fields. In state 2 during a drag, a scale progress
 * of at least 0.2 dismisses through the frame's action delegate, while a smaller one animates each
 * image child back to its initial size and margins with MarginAnimatorListener and
 * ScaleAnimatorListener. In state 1, phase 12 snaps the frame back at once and phase 13 either
 * resets it or animates its offset to the target. settle reads none of the start or drag
 * coordinates nor touchSlop.
 */
package app.dismiss

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout

class DismissTouchHandler(context: Context, val callback: DismissHolder) {

    /**
     * The platform touch slop for this context, scaled to the display density.
     */
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var startX = 0f
    var startY = 0f
    var dragX = 0f
    var dragY = 0f
    var dragging = false
    /**
     * phase starts at 10, and the phase-12 branch of settle puts it back to 10.
     */
    var phase = 10
    var state = 0

    // Ends the current gesture according to the current state and phase.
    fun settle(){
        if (state == 2) {
            if (dragging) {
                val dismissFrameLayout = callback.frame
                dismissFrameLayout.actionDelegate?.let {
                    if (state == 2) {
                        // The threshold is inclusive: a progress of 0.2 dismisses, while 0.15
                        // springs back.
                        if (dismissFrameLayout.scaleProgress >= 0.2f) {
                            it.onDismiss()
                        } else {
                            var i = 0
                            val childCount = dismissFrameLayout.childCount
                            // Each child is checked on its own, so only AppCompatImageView
                            // children animate, and each gets its own AnimatorSet reading the same
                            // frame sizes.
                            while (i < childCount) {
                                // init animator
                                val childAt = dismissFrameLayout.getChildAt(i)
                                // The four margin listeners share this one MarginLayoutParams,
                                // each writing only its own field, so width, height and both
                                // margins change on the same object.
                                val layoutParams =
                                    childAt.layoutParams as ViewGroup.MarginLayoutParams
                                val initWidth = dismissFrameLayout.initWidth
                                val currentWidth = dismissFrameLayout.currentWidth
                                // A zero or negative initial or current size, such as on a frame
                                // not yet measured, skips the child instead of animating toward or
                                // from it.
                                if (initWidth <= 0 || dismissFrameLayout.initHeight <= 0 || currentWidth <= 0 || dismissFrameLayout.currentHeight <= 0 || childAt !is AppCompatImageView) {
                                    // do nothing
                                } else {
                                    // animate the image back to its initial size, margins and scale
                                    val animator = ValueAnimator.ofInt(currentWidth, initWidth)
                                    animator.interpolator = DecelerateInterpolator()
                                    animator.addUpdateListener(
                                        MarginAnimatorListener(
                                            layoutParams,
                                            childAt, 0
                                        )
                                    )
                                    val animator2 =
                                        ValueAnimator.ofInt(dismissFrameLayout.currentHeight, dismissFrameLayout.initHeight)
                                    animator2.interpolator = DecelerateInterpolator()
                                    animator2.addUpdateListener(MarginAnimatorListener(layoutParams, childAt, 1))
                                    val animator3 = ValueAnimator.ofInt(dismissFrameLayout.currentMarginLeft, dismissFrameLayout.initLeft)
                                    animator3.interpolator = DecelerateInterpolator()
                                    animator3.addUpdateListener(
                                        MarginAnimatorListener(
                                            layoutParams,
                                            childAt, 2
                                        )
                                    )
                                    val animator4 = ValueAnimator.ofInt(dismissFrameLayout.currentMarginTop, dismissFrameLayout.initTop)
                                    animator4.interpolator = DecelerateInterpolator()
                                    animator4.addUpdateListener(
                                        MarginAnimatorListener(
                                            layoutParams,
                                            childAt, 3
                                        )
                                    )
                                    // The scale runs from its current value down to 0 and reaches
                                    // the delegate through onDragMove on each frame.
                                    val animator5 = ValueAnimator.ofFloat(dismissFrameLayout.scaleProgress, 0f)
                                    animator5.interpolator = DecelerateInterpolator()
                                    animator5.addUpdateListener(ScaleAnimatorListener(dismissFrameLayout, 0))
                                    val animatorSet = AnimatorSet()
                                    // The duration on the set applies to all five animators, so
                                    // they start and finish together.
                                    animatorSet.duration = 500
                                    animatorSet
                                        .playTogether(animator, animator2, animator3, animator4, animator5)
                                    // Mode 2 is added before mode 0, so it is notified first.
                                    animatorSet.addListener(
                                        DismissAnimatorListener(
                                            dismissFrameLayout,
                                            2
                                        )
                                    )
                                    // The spring-back is a release too: mode 0 turns zoom back on.
                                    animatorSet.addListener(DismissAnimatorListener(dismissFrameLayout, 0))
                                    animatorSet.start()
                                }
                                i++
                            }
                        }
                    }
                }
            }
            // state returns to 0 after every state-2 release, whether or not a drag was underway
            // or an animation started.
            state = 0
        } else if (state == 1) {
            // In state 1, phases other than 12 and 13 change nothing but dragging.
            if (phase == 12) {
                state = 0
                phase = 10
                val layout: DismissFrameLayout = callback.frame
                // Offset and translation are zeroed before the delegate gets onDragMove(0f) and
                // then onDragCancel.
                layout.offsetY = 0f
                layout.translationY = 0f
                layout.actionDelegate?.onDragMove(0f)
                layout.actionDelegate?.onDragCancel()
            } else if (phase == 13) {

                val layout: DismissFrameLayout = callback.frame
                val actionDelegate = layout.actionDelegate
                // Without a delegate, or when canDismiss is false, the frame resets at once;
                // neither branch here changes state or phase.
                if (actionDelegate == null || !actionDelegate.canDismiss()) {
                    layout.resetPosition()
                } else {
                    // canscroll
                    val animator = ValueAnimator.ofFloat(layout.offsetY, layout.targetOffsetY)
                    // The offset animates from offsetY to targetOffsetY over 500 ms, with type 2
                    // moving the frame by each step and DismissAnimatorListener mode 1 attached.
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 500
                    animator.addUpdateListener(ScaleAnimatorListener(layout, 2))
                    animator.addListener(DismissAnimatorListener(layout, 1))
                    animator.start()
                }

            }
        }
        // Cleared on every path, so a later settle in state 2 skips the release handling until
        // dragging is set again.
        dragging = false
    }
}
