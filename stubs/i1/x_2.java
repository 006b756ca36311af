package i1;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics script interpreter's module registry (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose script-scope branch nothing in the app calls; this only
 * lets that merged branch compile: a maps module names to modules.
 */
public class x_2 {
    public final Map<String, Object> a = new HashMap<>();

    public x_2(int kind) {
    }
}
