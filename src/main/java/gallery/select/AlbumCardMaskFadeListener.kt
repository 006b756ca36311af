/*
 * Fades the album card mask by writing each animated Float into its alpha. Mode 0 expects a
 * SelectFragment with mAlbumCardMask, and any other mode expects a SelectWithTimeFragment with
 * albumCardMask; a fragment of the wrong type makes the cast throw.
 */
package gallery.select

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment

class AlbumCardMaskFadeListener(
    val mode: Int,
    val fragment: Fragment,
    val show: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
        (fragment as SelectFragment).run {
            val value = animation.animatedValue as Float
            mAlbumCardMask.alpha = value
            // Visibility changes only on a frame of exactly 0, so a fade that ends at 0 leaves the
            // mask VISIBLE if show is true and GONE otherwise.
            if (value == 0f) {
                mAlbumCardMask.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
            }
            else -> {
                (fragment as SelectWithTimeFragment).run {
                    val value = animation.animatedValue as Float
                    albumCardMask.alpha = value
                    if (value == 0.0f) {
                        albumCardMask.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
