/*
 * Exposes a PositionAnimator from whichever object implements this interface.
 */
package app.animation;

import animator.PositionAnimator;

public interface HasPositionAnimator {
    PositionAnimator getPositionAnimator();
}
