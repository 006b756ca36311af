package drawing;

import android.graphics.Path;

/**
 * The path of one brush or mask stroke in image coordinates, built from the touch points.
 */
public class DrawPath extends Path {
}
