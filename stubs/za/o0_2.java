package za;

/**
 * Stand-in for a dependency-injection provider (as the app's build names it): c_4 provides the
 * value. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface o0_2 {
    Object c_4();
}
