package drawing;

import android.graphics.Path;

/**
 * A committed mask stroke: its path and width.
 */
public class PathStroke {
    public Path path;
    public float width;
}
