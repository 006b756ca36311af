package fa;

/**
 * Stand-in for the Mobile Ads SDK signal generator (as the app's build names it): E its event
 * reporter, w its request info. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class b_2 {
    public Object E;
    public Object w;
}
