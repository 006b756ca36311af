/*
 * Builds the touch machinery for a scrolling host: a GestureDetector driven by a GestureListener
 * bound to this object, a Scroller, a pending ScrollTask and the platform touch slop.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import animation.ScrollTask;

import touch.GestureListener;

public final class GestureScroller {
	
    public final RuleScrollCallback callback;
	public GestureDetector gestureDetector;
	public Scroller scroller;
	public final ScrollTask pendingTask;
	public int touchSlop;
	public int lastX;
	
	public GestureScroller(Context context, RuleScrollCallback host) {
		super();
        touchSlop = 0;
        pendingTask = new ScrollTask(3, this);
        var gl = new GestureListener(1, this);
		this.callback = host;
		gestureDetector = new GestureDetector(context, gl);
		// With long press disabled, a finger that is held down never fires a long-press event.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
        // The slop is in pixels and already scaled for the screen's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
}
