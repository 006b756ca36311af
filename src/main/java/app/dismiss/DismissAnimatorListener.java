/*
 * Animator end listener for a DismissFrameLayout whose behaviour is chosen by an action code. Code
 * 0 reports a drag release to the layout's listener, code 1 sets the layout's gesture mode to 11,
 * and any other value reports a drag cancel.
 */
package app.dismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.delegate.ViewActionDelegate;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
  public final DismissFrameLayout layout;

  public final int action;

  public DismissAnimatorListener(DismissFrameLayout dismissFrameLayout, int action) {
    this.action = action;
    this.layout = dismissFrameLayout;
  }

  @Override public void onAnimationEnd(Animator animator) {
    switch (action) {
      case 0:
      Intrinsics.checkNotNullParameter((Object)animator, (String)"animation");
      DismissListener listener = this.layout.dismissListener;
      // The layout's listener is optional; when it is null, the animation end does nothing.
      if (listener != null) {
        ((ViewActionDelegate) listener).onDragRelease();
      }
      break;
      case 1:
      Intrinsics.checkNotNullParameter((Object)animator, (String)"animation");
      this.layout.gestureState.mode = 11;
      break;
      default:
      Intrinsics.checkNotNullParameter((Object)animator, (String)"animation");
      DismissListener listener1 = this.layout.dismissListener;
      if (listener1 != null) {
        ((ViewActionDelegate) listener1).onDragCancel();
      }
      break;
    }
  }
}
