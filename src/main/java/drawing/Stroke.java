package drawing;

import android.graphics.Path;

/**
 * A committed brush stroke: its path, color and width.
 */
public class Stroke {
    public Path path;
    public int color;
    public float width;
}
