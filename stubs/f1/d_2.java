package f1;

/**
 * Stand-in for a library callback interface (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface d_2 {
    void q();
}
