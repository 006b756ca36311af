package n;

/**
 * Stand-in for a library wrapper of the handler's source (as the app's build names it). R8 merged that library code into
 * app.constraints.tracker.MediaItemMover, whose handler branch nothing in the app calls; this only
 * lets that merged branch compile.
 */
public class b_2 {
    public final t6.f_2 source;

    public b_2(t6.f_2 source) {
        this.source = source;
    }
}
