/*
 * Builds and repositions round touch handles for the four corners of a crop rectangle.
 * createCorners makes one thumb per corner, keyed by its corner id in a SparseArrayCompat.
 * updateCorners later moves each thumb to the matching corner of a new rectangle through
 * setCenter, which keeps centerX, centerY and the square hit area in bounds in step.
 */
package crop;

import android.content.res.Resources;
import android.graphics.RectF;

import gallery.ai.photoeditor.R;

import androidx.collection.SparseArrayCompat;

public final class CornerThumb {

    /**
     * Corner ids serve both as map keys in createCorners and as the switch values in
     * updateCorners.
     */
    static final int TOP_LEFT = 0;
    static final int TOP_RIGHT = 1;
    static final int BOTTOM_LEFT = 2;
    static final int BOTTOM_RIGHT = 3;

    public final int corner;
    /**
     * Square hit area with sides of four radii, centred on the handle. setCenter changes it in
     * place, so this RectF instance stays with the thumb.
     */
    public final RectF bounds = new RectF();
    public float centerX;
    public float centerY;
    public final float radius;

    public CornerThumb(
            Resources resources,
            int corner,
            float centerX,
            float centerY) {

        this.corner = corner;
        this.radius = resources.getDimension( R.dimen.simpleeditor_cropCornerThumbRadius );
        setCenter( centerX, centerY );
    }

    public static SparseArrayCompat createCorners(Resources resources, RectF cropRect) {

        final SparseArrayCompat controls = new SparseArrayCompat();

        CornerThumb topleft = new CornerThumb(resources, TOP_LEFT, cropRect.left, cropRect.top);
        CornerThumb topright = new CornerThumb(resources, TOP_RIGHT, cropRect.right, cropRect.top);
        CornerThumb bottomleft = new CornerThumb(resources, BOTTOM_LEFT, cropRect.left, cropRect.bottom);
        CornerThumb bottomright = new CornerThumb(resources, BOTTOM_RIGHT, cropRect.right, cropRect.bottom);

        controls.put( TOP_LEFT, topleft);
        controls.put( TOP_RIGHT, topright);
        controls.put( BOTTOM_LEFT,  bottomleft);
        controls.put( BOTTOM_RIGHT, bottomright);

        return  controls;
    }

    /**
     * Entries with a null value are skipped, and a thumb whose corner is none of the four ids
     * keeps its position.
     */
    public static void updateCorners(SparseArrayCompat controls, RectF cropRect) {

        for (int i = 0; i < controls.size(); i++) {
            final CornerThumb control =
                    (CornerThumb) controls.get(controls.keyAt(i) , null);

            if(control == null) {
                continue;
            }

            switch (control.corner) {
                case TOP_LEFT:
                    control.setCenter(cropRect.left, cropRect.top);
                    break;
                case TOP_RIGHT:
                    control.setCenter(cropRect.right, cropRect.top);
                    break;
                case BOTTOM_LEFT:
                    control.setCenter(cropRect.left, cropRect.bottom);
                    break;
                case BOTTOM_RIGHT:
                    control.setCenter(cropRect.right, cropRect.bottom);
                    break;
            }
        }
    }

    public final void setCenter(float centerX, float centerY) {

        this.centerX = centerX;
        this.centerY = centerY;
        // Example: radius 10 and center (100, 50) give bounds (80, 30, 120, 70).
        bounds.set(centerX - 2 * radius, centerY - 2 * radius, centerX + 2 * radius, centerY + 2 * radius );
    }
}
