/*
 * Slides the album card vertically on a SelectFragment (mode 0) or a SelectWithTimeFragment (any
 * other mode) by writing each animated Float into the card's translationY. The fragment's toggle
 * flag, mUpDownEnabled or cardToggleEnabled, is cleared on every frame and set again only at the
 * end position, which is 0 when showing and -offset when hiding.
 */
package gallery.select

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment

class AlbumCardSlideListener(
    val fragment: Fragment,
    val offset: Float,
    val show: Boolean,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (fragment as SelectFragment).run {
                    mUpDownEnabled = false
                    val value = animation.animatedValue as Float
                    mAlbumCard.translationY = value
                    // Visibility is set only at -offset, the hidden position. For example, with
                    // offset 120, showing from -120 makes the card VISIBLE on its -120 frame, and
                    // hiding to -120 makes it GONE on its last frame.
                    if (value == -offset) {
                        mAlbumCard.visibility = if (show) View.VISIBLE else View.GONE
                    }
                    if ((show && value == 0.0f) || (!show && value == -offset)) {
                        mUpDownEnabled = true
                    }
                }
            }
            else -> {
                (fragment as SelectWithTimeFragment).run {
                    cardToggleEnabled = false
                    val value = animation.animatedValue as Float
                    albumCard.translationY = value
                    if (value == -offset) {
                        albumCard.visibility = if (show) View.VISIBLE else View.GONE
                    }
                    if ((show && value == 0.0f) || (!show && value == -offset)) {
                        cardToggleEnabled = true
                    }
                }
            }
        }
    }
}
