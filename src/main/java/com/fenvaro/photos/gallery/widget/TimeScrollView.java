package com.fenvaro.photos.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.shared.SharedMarker;

/**
 * The memories page's scroll container (layout fragment_time_contain_back_top, id time_foot_layout).
 * It tells its SharedMarker (TimeScrollFragment's ScrollListener, given through setMCallback) of each
 * scroll, and keeps the drag flag, the time of the last scroll and the scroll state (0 idle, 1 dragging) that app.dialog.TimeScrollRunnable reads.
 */
public class TimeScrollView extends NestedScrollView {
    public SharedMarker scrollListener;
    public boolean dragging;
    public long lastScrollTime;
    public int scrollState;

    public TimeScrollView(Context context) {
        super(context);
    }

    public TimeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMCallback(SharedMarker callback) {
        this.scrollListener = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                scrollState = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollState = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastScrollTime = System.currentTimeMillis();
        SharedMarker listener = scrollListener;
        if (listener != null) {
            listener.onScrollChange(this, t);
        }
    }
}
