package bb;

/**
 * Stand-in for a Google Analytics component holder (as the app's build names it): s is its
 * service holder. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class r3_2 {
    public Object s;
}
