/*
 * Applies each frame of a float ValueAnimator to a DismissFrameLayout: type 0 forwards the value
 * to the delegate's onDragMove, and every other type moves the frame with offsetBy.
 */
package app.dismiss

import android.animation.ValueAnimator
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout
import app.delegate.ViewActionDelegate

class ScaleAnimatorListener(val dismissframelayout: DismissFrameLayout, val type : Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val scaleStart = animation.animatedValue as Float
                val actionDelegate: ViewActionDelegate? = dismissframelayout.actionDelegate
                // With no delegate the value is dropped.
                actionDelegate?.onDragMove(scaleStart)
            }
            1 -> {
                val scaleNext: Float = animation.animatedValue as Float
                // Only the gap to the current offset is passed: a value of 120 with offsetY 100
                // passes 20.
                dismissframelayout.offsetBy(scaleNext - dismissframelayout.offsetY)
            }
            else -> {
                val scaleNext: Float = animation.animatedValue as Float
                dismissframelayout.offsetBy(scaleNext - dismissframelayout.offsetY)
            }
        }
    }
}
