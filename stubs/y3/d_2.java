package y3;

/**
 * Stand-in for ProfileInstaller's DiagnosticsCallback (as the app's build names it): p a
 * diagnostic, r a result code with its data. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface d_2 {
    void p();

    void r(int code, Object data);
}
