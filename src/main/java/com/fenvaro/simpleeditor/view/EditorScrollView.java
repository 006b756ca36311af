/*
 * A ScrollView whose dragging and flinging can be switched off, and which tracks its vertical
 * offset. Touch handling and interception defer to the platform only while canScroll is true, and
 * fling is dropped while stopFling is set. On a scroll change with scrollPending still true, the
 * flag is cleared and message 1 is posted to scrollHandler after one second. Detaching from the
 * window clears the handler's queue and drops the handler.
 */
package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import editor.messages.EditorMessageHandler;

import gesture.OnScrollChangedListener;

public class EditorScrollView extends ScrollView {
    public boolean canScroll;
    public int scrollY;
    public int lastScrollY;
    /**
     * While true, the next scroll change posts the delayed message; posting clears it.
     */
    public boolean scrollPending;
    public EditorMessageHandler scrollHandler;
    public boolean stopFling;

    public EditorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.canScroll = true;
        this.stopFling = false;
        this.scrollY = initialValue;
        this.lastScrollY = 0;
        this.scrollPending = true;
        this.scrollHandler = new EditorMessageHandler(this);
    }

    public void setStopFling(boolean stopFling) {
        this.stopFling = stopFling;
    }

    @Override
    public final void fling(int velocityY) {
        if (!this.stopFling) {
            super.fling(velocityY);
        }
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        this.scrollY = y;

        if (this.scrollHandler != null && canScroll && this.scrollPending) {
            this.scrollPending = false;
            // Removing earlier copies first keeps at most one message 1 queued.
            this.scrollHandler.removeMessages(1);
            this.scrollHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scrollHandler != null) {
            this.scrollHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes onScrollChanged skip posting after detach.
            this.scrollHandler = null;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (this.canScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.canScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public static final int initialValue = 0;
}
