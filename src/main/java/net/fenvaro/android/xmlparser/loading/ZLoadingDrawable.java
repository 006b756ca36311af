/*
 * Turns a DoubleCircleBuilder into an animatable Drawable. A one-second linear animator sweeps a
 * fraction from 0 to 1 forever; each update stores it and invalidates, and draw passes it with the
 * bounds to the builder. Alpha and colour filter change the builder's paint directly.
 */
package net.fenvaro.android.xmlparser.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/** An animated loading drawable; start() and stop() run and halt the builder's spinner. */
public final class ZLoadingDrawable extends Drawable implements Animatable {
    private final DoubleCircleBuilder builder;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    public ZLoadingDrawable(DoubleCircleBuilder builder) {
        this.builder = builder;
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Invalidation is what makes the host redraw each frame; without it the fraction would
        // change unseen.
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        builder.draw(canvas, getBounds(), fraction);
    }

    @Override
    public int getIntrinsicWidth() {
        return builder.defaultSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return builder.defaultSize();
    }

    @Override
    public void setAlpha(int alpha) {
        // The paint belongs to the builder, so any other drawable sharing that builder changes
        // too.
        builder.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        builder.paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Skips a second start, which would jump a running cycle back to fraction 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Cancel keeps the last fraction, so later draws show the frame it stopped on.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
