package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

/**
 * The editor's canvas frame: pans and zooms the editing canvas inside it. Tools that draw on the
 * image switch the gestures off (setCanOperate(false)) and reset the zoom; operateLocked keeps
 * them off when a tool changes.
 */
public class EditorGestureFrameLayout extends GestureFrameLayout {
    public final GestureController zoomController;
    public boolean operateLocked;

    public EditorGestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.zoomController = getController();
    }

    public void setCanOperate(boolean canOperate) {
        getController().getSettings()
                .setPanEnabled(canOperate)
                .setZoomEnabled(canOperate)
                .setDoubleTapEnabled(canOperate);
    }
}
