/*
 * A View that draws one bitmap centered in its bounds, and also keeps a stroke width, colors and a
 * maximum value for a circular progress style. When attrs is given, colors and stroke width come
 * from styled attributes, falling back to app resources. The bitmap can be set directly, taken
 * from a BitmapDrawable, or rasterized from a vector drawable. Each of these paths calls
 * invalidate so that onDraw places the new bitmap. setSelect dims the bitmap by changing
 * bitmapPaint's alpha.
 */
package com.fenvaro.simpleeditor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import editor.ToolAttrs;

import gallery.ai.photoeditor.R;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import utils.CoroutineLauncher;

public class ProgressView extends View {
    public Paint bitmapPaint;
    public Paint circlePaint;
    public Paint progressPaint;
    public Paint fillPaint;
    public int circleBgColor;
    public int progressColor;
    public int forwardProgressColor;
    public int reverseProgressColor;
    public float strokeWidth;
    public int maxValue;
    public int styleDarkColor;
    public Bitmap bitmap;
    public int centerX;
    public int centerY;
    /**
     * Stored by setProgressValue, which also requests a redraw.
     */
    public float progressValue;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These are the defaults when attrs is null. With attrs, the styled values below replace
        // the stroke width and the forward, reverse and background colors, while progressColor
        // stays -1.
        this.strokeWidth = 4;
        this.progressValue = 0f;
        this.progressColor = -1;
        this.forwardProgressColor = -1;
        this.reverseProgressColor = -1;
        this.maxValue = 180;
        this.styleDarkColor = Color.BLACK;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ToolAttrs.toolAttrs);
            this.strokeWidth = typedArray.getDimension(4, CoroutineLauncher.dpToPx(context, 2.0f));
            this.forwardProgressColor = typedArray.getColor(1, this.getResources().getColor(R.color.simpleEditor_colorAccent));
            this.reverseProgressColor = typedArray.getColor(5, this.getResources().getColor(R.color.white));
            this.circleBgColor = typedArray.getColor(3, this.getResources().getColor(R.color.simpleEditor_while_fifteen));
            typedArray.getDimension(2, -90f);
            // Recycling returns the TypedArray to the platform, so every value is read into a
            // field before this point.
            typedArray.recycle();
        }
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setStrokeWidth(1);

        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        // When attrs is null, circleBgColor is still 0 here, so the background stroke is fully
        // transparent until setCircleBgColor is called.
        this.circlePaint.setColor(this.circleBgColor);
        this.circlePaint.setStrokeCap(Paint.Cap.ROUND);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(this.strokeWidth);

        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(Color.WHITE);
        this.progressPaint.setStyle(Paint.Style.STROKE);

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        this.fillPaint.setStrokeWidth(this.strokeWidth);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(context.getResources().getColor(R.color.simpleEditor_theme_color));
    }

    public float getProgressValue() {
        return this.progressValue;
    }

    public void setProgressValue(float progressValue) {
        this.progressValue = progressValue;
        this.invalidate();
    }

    /**
     * Alpha 255 draws the bitmap opaque and 120 at a little under half opacity. No invalidate is
     * issued, so the change shows on the next draw.
     */
    public void setSelect(boolean isSelected) {
        if (isSelected) {
            this.bitmapPaint.setAlpha(255);
        } else {
            this.bitmapPaint.setAlpha(120);
        }
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getForwardProgressColor() {
        return this.forwardProgressColor;
    }

    public void setForwardProgressColor(int forwardProgressColor) {
        this.forwardProgressColor = forwardProgressColor;
        this.invalidate();
    }

    public int getReverseProgressColor() {
        return this.reverseProgressColor;
    }

    public void setReverseProgressColor(int reverseProgressColor) {
        this.reverseProgressColor = reverseProgressColor;
    }

    public int getCircleBgColor() {
        return this.circleBgColor;
    }

    /**
     * Updates circlePaint as well, because its color was fixed at construction.
     */
    public void setCircleBgColor(int circleBgColor) {
        this.circleBgColor = circleBgColor;
        this.circlePaint.setColor(circleBgColor);
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * An OutOfMemoryError while loading the drawable is logged and swallowed, which leaves the
     * previous bitmap in place.
     */
    public void setResource(int resId) {
        try {
            this.setDrawable(this.getResources().getDrawable(resId));
        } catch (OutOfMemoryError e) {
            Log.e("ProgressView", "setResource e=" + e.getMessage());
        }
    }

    /**
     * A drawable that is neither a bitmap nor a vector leaves the current bitmap unchanged, though
     * a redraw is still requested.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            // A vector drawable is rendered once into a new ARGB_8888 bitmap at its intrinsic
            // size, so later draws are a plain bitmap blit.
            this.bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(this.bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        this.invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.invalidate();
    }

    public int getStyleDarkColor() {
        return this.styleDarkColor;
    }

    /**
     * Stores into styleDarkColor, which getStyleDarkColor reads back.
     */
    public void setStyleIconColor(int styleDarkColor) {
        this.styleDarkColor = styleDarkColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centering uses integer division. For a 100 px wide view and a 40 px bitmap, centerX is
        // 50 and the left edge is 50 - 20 = 30; odd sizes round down.
        this.centerX = this.getWidth() / 2;
        this.centerY = this.getHeight() / 2;
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, this.centerX - this.bitmap.getWidth() / 2, this.centerY - this.bitmap.getHeight() / 2, this.bitmapPaint);
        }
    }
}
