package com.fenvaro.app.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The height follows the width spec, so the parent's height constraint never affects the size.
 */
public final class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    // The width spec is used for both dimensions to keep the layout square
    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
