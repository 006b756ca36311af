/*
 * A Paint fixed to one Porter-Duff transfer mode, with alpha clamped to 0..255 and text-locale
 * changes ignored.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import graphics.GraphicsUtils;

public final class XfermodePaint extends Paint {
    public XfermodePaint(PorterDuff.Mode xfermode) {
        super();
        setXfermode(new PorterDuffXfermode(xfermode));
    }

    @Override
    public final void setAlpha(int alpha) {
        // API 30 and up uses Paint.setAlpha; earlier levels write the clamped alpha into the
        // colour's top byte, so alpha 300 with colour 0x80FF0000 gives 0xFFFF0000.
        if (Build.VERSION.SDK_INT >= 30) {
            PointF point = GraphicsUtils.sharedPoint;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        } else {
            int color = getColor();
            PointF point = GraphicsUtils.sharedPoint;
            int a = Math.max(0, Math.min(255, alpha));
            setColor((a << 24) | (color & 0xFFFFFF));
        }
    }

    @Override
    public final void setTextLocales(LocaleList localeList) {
        // Text locales are ignored.
    }

    // Creates an anti-aliased paint (flag 1); the int argument is not used.
    public XfermodePaint(PorterDuff.Mode xfermode, int defaults) {
        super(1);
        setXfermode(new PorterDuffXfermode(xfermode));
    }
}
