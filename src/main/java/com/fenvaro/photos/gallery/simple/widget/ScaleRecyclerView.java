/*
 * Feeds each touch to a ScaleGestureDetector before normal dispatch, multiplies the per-event
 * factors of one pinch into totalScale, and reports the product once at pinch end. From
 * onScaleBegin until the posted re-enable after onScaleEnd, setScrolling(false) keeps ancestors
 * from intercepting and turns off MediaLayoutManager scrolling.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;

import app.dismiss.ScaleListener;

/**
 * RecyclerView of the media grids that measures a pinch. During the pinch the list does not
 * scroll and its parents do not steal the touch; when the pinch ends the listener gets the
 * overall scale factor. Without a listener a pinch is ignored.
 */
public class ScaleRecyclerView extends RecyclerView {
    private ScaleListener onScaleListener;
    /**
     * Product of every step factor in the current pinch, reset to 1 at each begin; steps of 1.2
     * then 1.5 give 1.8.
     */
    private float totalScale = 1.0f;
    private final ScaleGestureDetector scaleDetector;

    public ScaleRecyclerView(Context context) {
        this(context, null);
    }

    public ScaleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                totalScale = 1.0f;
                setScrolling(false);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                totalScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                ScaleListener listener = onScaleListener;
                if (listener != null) {
                    listener.onScale(totalScale);
                }
                // Posted so the event that ended the pinch, which still goes through
                // super.dispatchTouchEvent, is handled with scrolling off.
                post(() -> setScrolling(true));
            }
        });
    }

    public void setOnScaleListener(ScaleListener listener) {
        this.onScaleListener = listener;
    }

    public ScaleListener getOnScaleListener() {
        return onScaleListener;
    }

    private void setScrolling(boolean enabled) {
        ViewParent parent = getParent();
        if (parent != null) {
            // True while pinching stops ancestors intercepting; false hands interception back.
            parent.requestDisallowInterceptTouchEvent(!enabled);
        }
        if (getLayoutManager() instanceof MediaLayoutManager) {
            ((MediaLayoutManager) getLayoutManager()).scrollEnabled = enabled;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fed only with a listener set, so without one no pinch begins and scrolling stays on.
        if (onScaleListener != null) {
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
