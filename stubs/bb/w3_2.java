package bb;

/**
 * Stand-in for Google Analytics' service holder (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose default-event-parameters branch nothing in the app calls; this only
 * lets that merged branch compile: z is its logger, f(logger) checks that it was set up.
 */
public class w3_2 {
    public d3_2 z = new d3_2();

    public static void f(d3_2 logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
