package u7;

/**
 * Stand-in for a future callback interface (as the app's build names it): e on success, t on
 * failure. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface i_2 {
    void e(Object result);

    void t(Throwable error);
}
