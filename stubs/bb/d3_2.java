package bb;

import android.util.Log;

/**
 * Stand-in for Google Analytics' logger (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose default-event-parameters branch nothing in the app calls; this only
 * lets that merged branch compile: x is its warning channel.
 */
public class d3_2 {
    public final Channel x = new Channel();
    /** The other channels app.library.MultiHandler's merged branch picks from. */
    public final b3_2 y = new Channel();
    public final b3_2 z = new Channel();
    public final b3_2 A = new Channel();
    public final b3_2 B = new Channel();
    public final b3_2 C = new Channel();
    public final b3_2 D = new Channel();
    public final b3_2 E = new Channel();
    public final b3_2 F = new Channel();

    public static class Channel extends b3_2 {
        public void a(String message) {
            Log.w("FA", message);
        }

        public void b(Object value, String message) {
            Log.w("FA", message + ": " + value);
        }
    }
}
