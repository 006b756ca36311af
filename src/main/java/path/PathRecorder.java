package path;

import android.graphics.Path;

/**
 * The live path of the stroke being drawn; it is reset when the stroke is committed.
 */
public class PathRecorder extends Path {
}
