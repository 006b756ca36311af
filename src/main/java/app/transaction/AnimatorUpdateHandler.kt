/*
 * Drives one property of one UI target from a ValueAnimator's current value, with kind choosing
 * the target type and the property: view or card alpha, image zoom scale, or a gallery fade view's
 * alpha. Any kind outside 0 to 3 takes the gallery branch.
 */
package app.transaction

import android.animation.ValueAnimator
import android.view.View
import app.gallery.scroll.GalleryFragment
import app.gallery.scroll.SaturationFilter
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView
import gallery.select.SelectFragment
import gallery.select.SelectWithTimeFragment

class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as View
                val animatedValue = animation.animatedValue
                // Only kind 0 checks the type; the other branches cast directly and throw if the
                // animated value is not a Float.
                if (animatedValue is Float) {
                    view.alpha = animatedValue
                }
            }
            1 -> {
                val target = target as SelectFragment
                target.mAlbumCard.alpha = animation.animatedValue as Float
            }
            2 -> {
                val target = target as SelectWithTimeFragment
                target.albumCard.alpha = animation.animatedValue as Float
            }
            3 -> {
                val target = target as SubsamplingScaleImageView
                // The scale changes about the current center, then invalidate forces a redraw at
                // the new scale.
                target.setScaleAndCenter(animation.animatedValue as Float, target.center)
                target.invalidate()
            }
            else -> {
                val target: SaturationFilter = target as GalleryFragment
                target.fadeView.alpha = animation.animatedValue as Float
            }
        }
    }
}
