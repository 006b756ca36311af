package graphics;

import android.graphics.PointF;

/**
 * Shared drawing scratch values of the animation renderer.
 */
public final class GraphicsUtils {
    /** One point reused by the renderer instead of allocating one per frame. */
    public static final PointF sharedPoint = new PointF();

    private GraphicsUtils() {
    }
}
