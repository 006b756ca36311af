/*
 * Writes one dimension of a view's MarginLayoutParams on each frame of an integer ValueAnimator:
 * type 0 sets width, 1 height, 2 the left margin, and any other value the top margin.
 */
package app.dismiss

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class MarginAnimatorListener(val  LayoutParams: ViewGroup.MarginLayoutParams, val v: View, val type : Int ) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                // The value is cast to Int, so this needs an ofInt animator; reassigning the
                // params makes the view lay out again so the change shows.
                this@MarginAnimatorListener.LayoutParams.width =
                    animation.animatedValue as Int
                v.layoutParams = this@MarginAnimatorListener.LayoutParams
            }
            1 -> {
                this@MarginAnimatorListener.LayoutParams.height =
                    animation.animatedValue as Int
                v.layoutParams = this@MarginAnimatorListener.LayoutParams
            }
            2 -> {
                this@MarginAnimatorListener.LayoutParams.leftMargin = animation.animatedValue as Int
                v.layoutParams = this@MarginAnimatorListener.LayoutParams
            }
            else -> {
                this@MarginAnimatorListener.LayoutParams.topMargin = animation.animatedValue as Int
                v.layoutParams = this@MarginAnimatorListener.LayoutParams
            }
        }
    }

}
