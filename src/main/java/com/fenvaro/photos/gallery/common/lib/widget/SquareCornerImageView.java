/*
 * An image view that is forced square from its width and can draw a white "+N" label centered over
 * the image.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public final class SquareCornerImageView extends ShapeableImageView {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint textPaint = new TextPaint(1);
    public final Rect textBounds = new Rect();
    public String text;
    public float textX;
    public float textY;

    public SquareCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // -1 is opaque white as an ARGB int; size 32 is in raw pixels, not scaled for screen
        // density.
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(32.0F);
        this.textPaint.setStrokeWidth(1.0F);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is drawn after the image so it sits on top, at the position computed in the
        // last onLayout.
        if (this.text != null) {
            canvas.drawText(this.text, this.textX, this.textY, this.textPaint);
        }

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view measures square, with height
        // equal to width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.text != null) {
            this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
            // Centers the text bounds. For a 100x100 view and text 24 pixels high, the baseline y
            // is (100 + 24) / 2 = 62.
            this.textX = (float) (this.getWidth() - this.textBounds.width()) / 2.0F;
            this.textY = ((float) this.getHeight() + (float) this.textBounds.height()) / 2.0F;
        }

    }

    public final void setText(int remainCount) {
        // Zero clears the label, and 5 gives "+5". requestLayout makes onLayout recompute the text
        // position.
        this.text = remainCount == 0 ? null : "+" + remainCount;
        this.requestLayout();
    }
}
