/*
 * Builds and repositions rectangular touch handles at the middle of each side of a crop rectangle.
 * Each thumb keeps its side as a segment in coords and a hit rectangle in bounds, sized from two
 * dimension resources. createEdges makes the four thumbs, keyed by side. updateEdges hands each
 * thumb its new segment through setCoords, which shifts the existing hit rectangle rather than
 * rebuilding it.
 */
package crop;

import android.content.res.Resources;
import android.graphics.RectF;

import gallery.ai.photoeditor.R;

import androidx.collection.SparseArrayCompat;

public final class EdgeThumb {

    static final int LEFT = 0;
    static final int TOP = 1;
    static final int RIGHT = 2;
    static final int BOTTOM = 3;

    public final RectF bounds = new RectF();

    public final int edge;

    /**
     * Side segment as startX, startY, endX, endY. setCoords reads the old values to compute the
     * shift, so it writes the new ones only after moving bounds.
     */
    public final float[] coords = new float[4];

    public EdgeThumb(
            Resources resources,
            int edge,
            float startX,
            float startY,
            float endX,
            float endY) {

        this.edge = edge;
        this.coords[0] = startX;
        this.coords[1] = startY;
        this.coords[2] = endX;
        this.coords[3] = endY;

        final float w = resources.getDimension(R.dimen.simpleeditor_cropEdgeThumbWidth);
        final float h = resources.getDimension(R.dimen.simpleeditor_cropEdgeThumbHeight);

        float l = 0;
        float r = 0;
        float t = 0;
        float b = 0;

        // Width runs across the side and height along it, so TOP and BOTTOM swap the two. Example:
        // w 20 and h 60 on a LEFT side at x 100 from y 0 to 200 give bounds (90, 70, 110, 130). An
        // edge outside the four ids leaves bounds at (0, 0, 0, 0).
        switch (edge) {
            case LEFT:
            case RIGHT:

                final float centerY = ( startY + endY ) / 2;

                l = startX - w / 2;
                r = startX + w / 2;
                t = centerY - h / 2;
                b = centerY + h / 2;

                break;

            case TOP:
            case BOTTOM:

                final float centerX = ( startX + endX ) / 2;

                l = centerX - h / 2;
                r = centerX + h / 2;
                t = startY - w / 2;
                b = startY + w / 2;

                break;
        }
        bounds.set(l, t, r, b);
    }

    public static SparseArrayCompat createEdges(Resources resources, RectF cropRect) {

        final SparseArrayCompat controls = new SparseArrayCompat(4);

        EdgeThumb left = new EdgeThumb(resources, LEFT, cropRect.left, cropRect.top, cropRect.left, cropRect.bottom);
        EdgeThumb top = new EdgeThumb(resources, TOP, cropRect.left, cropRect.top, cropRect.right, cropRect.top);
        EdgeThumb right = new EdgeThumb(resources, RIGHT, cropRect.right, cropRect.top, cropRect.right, cropRect.bottom);
        EdgeThumb bottom = new EdgeThumb(resources, BOTTOM, cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom);

        controls.put( LEFT, left);
        controls.put( TOP, top);
        controls.put( RIGHT,  right);
        controls.put( BOTTOM,  bottom);

        return  controls;
    }

    /**
     * Null entries are skipped, and a thumb with an unknown edge id keeps its position.
     */
    public static void updateEdges(SparseArrayCompat controls, RectF cropRect) {

        for (int i = 0; i < controls.size(); i++) {
            final EdgeThumb control =
                    (EdgeThumb) controls.get(controls.keyAt(i) , null);

            if(control == null) {
                continue;
            }

            switch (control.edge) {
                case LEFT:
                    control.setCoords(cropRect.left, cropRect.top, cropRect.left, cropRect.bottom);
                    break;
                case TOP:
                    control.setCoords(cropRect.left, cropRect.top, cropRect.right, cropRect.top);
                    break;
                case RIGHT:
                    control.setCoords(cropRect.right, cropRect.top, cropRect.right, cropRect.bottom);
                    break;
                case BOTTOM:
                    control.setCoords( cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom);
                    break;
            }
        }
    }

    public final void setCoords(
            float startX,
            float startY,
            float endX,
            float endY) {

        final RectF thumbBounds = bounds;
        final float[] thumbCoords = coords;

        float tx = 0, ty = 0;

        switch (edge) {
            case LEFT:
            case RIGHT:
                // Left and right handles follow the side's x and the change in its midpoint's y,
                // and their size stays as built. Example: LEFT moving from x 100, y 0..200 to x
                // 120, y 0..400 shifts by (20, 100), so (90, 70, 110, 130) becomes (110, 170, 130,
                // 230).
                ty = (startY + endY) / 2 - (coords[1] + coords[3]) / 2;
                thumbBounds.offset(startX - coords[0], ty);
                break;
            case TOP:
            case BOTTOM:
                // Top and bottom handles follow the side's y and the change in its midpoint's x.
                tx = (startX + endX) / 2 - (coords[0] + coords[2]) / 2;
                thumbBounds.offset(tx, startY - coords[1]);
                break;
        }

        thumbCoords[0] = startX;
        thumbCoords[1] = startY;
        thumbCoords[2] = endX;
        thumbCoords[3] = endY;
    }
}
