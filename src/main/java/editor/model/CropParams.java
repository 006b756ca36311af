package editor.model;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.ui.scroll.ScrollDirection;

/**
 * The geometry of an edit: quarter turns (rotation), the straighten angle, the mirror, the crop
 * (currentRect inside originalRect, both in the crop view's coordinates) and a pan offset.
 * createMatrix maps the source image onto a target rect with the turn, angle and mirror applied.
 */
public final class CropParams {
    public float rotation;
    public float angle;
    public ScrollDirection mirror = ScrollDirection.NONE;
    public ScrollDirection direction = ScrollDirection.NONE;
    public float offsetX;
    public float offsetY;
    public final RectF originalRect = new RectF();
    public final RectF currentRect = new RectF();

    /**
     * Records the image rect and the crop rect inside it.
     */
    public void setBounds(RectF original, RectF current) {
        originalRect.set(original);
        currentRect.set(current);
    }

    public boolean isCropped() {
        return !currentRect.isEmpty() && !originalRect.isEmpty() && !currentRect.equals(originalRect);
    }

    public boolean isTransformed() {
        return rotation % 360.0f != 0.0f || angle != 0.0f || mirror != ScrollDirection.NONE || isCropped();
    }

    public boolean hasChanges() {
        return isTransformed() || offsetX != 0.0f || offsetY != 0.0f;
    }

    /**
     * Maps src, mirrored, turned and straightened, centred into dst, at the scale at which it
     * fits dst standing as it is or turned (dst is the picture's or the turned picture's frame; a
     * straightened picture is enlarged so its corners stay covered). The crop is not applied here:
     * the image layer shows the crop (fitRect) by scaling and shifting this.
     */
    public Matrix createMatrix(RectF src, RectF dst) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-src.centerX(), -src.centerY());
        if (mirror == ScrollDirection.HORIZONTAL || mirror == ScrollDirection.BOTH) {
            matrix.postScale(-1.0f, 1.0f);
        }
        if (mirror == ScrollDirection.VERTICAL || mirror == ScrollDirection.BOTH) {
            matrix.postScale(1.0f, -1.0f);
        }
        matrix.postRotate(rotation + angle);
        boolean quarter = Math.abs(rotation % 180.0f) == 90.0f;
        float width = quarter ? src.height() : src.width();
        float height = quarter ? src.width() : src.height();
        if (width <= 0.0f || height <= 0.0f) {
            return matrix;
        }
        float scale = Math.max(Math.min(dst.width() / width, dst.height() / height),
                Math.min(dst.width() / height, dst.height() / width));
        if (angle != 0.0f) {
            double radians = Math.toRadians(angle);
            float cover = (float) (Math.abs(Math.cos(radians)) + Math.abs(Math.sin(radians)) * Math.max(width / height, height / width));
            scale *= cover;
        }
        matrix.postScale(scale, scale);
        matrix.postTranslate(dst.centerX() + offsetX, dst.centerY() + offsetY);
        return matrix;
    }

    /**
     * Records the crop overlay's image rect and crop rect (the overlay applies its crop).
     */
    public void updateCrop(RectF image, RectF crop) {
        setBounds(image, crop);
    }

    /**
     * Fits the params to the overlay's current image rect and crop rect (leaving the crop panel).
     */
    public void fitInto(RectF image, RectF crop) {
        setBounds(image, crop);
    }
}
