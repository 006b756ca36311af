/*
 * A View with no drawing of its own: onDraw only delegates to View, so only its background shows.
 */
package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RotateCropView extends View {

    public RotateCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
