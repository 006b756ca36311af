package net.fenvaro.android.xmlparser.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws a loading spinner of two circles that grow and shrink in turn, in one colour. */
public final class DoubleCircleBuilder {
    final float density;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleCircleBuilder(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public DoubleCircleBuilder setColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Draws the frame at fraction (0..1) of one animation cycle into bounds. */
    void draw(Canvas canvas, Rect bounds, float fraction) {
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float scale = (float) Math.abs(Math.sin(Math.PI * fraction));
        float cy = bounds.exactCenterY();
        float gap = radius;
        int alpha = paint.getAlpha();
        canvas.drawCircle(bounds.exactCenterX() - gap, cy, radius * scale, paint);
        paint.setAlpha(alpha * 160 / 255);
        canvas.drawCircle(bounds.exactCenterX() + gap, cy, radius * (1f - scale), paint);
        paint.setAlpha(alpha);
    }

    int defaultSize() {
        return (int) (48 * density);
    }
}
