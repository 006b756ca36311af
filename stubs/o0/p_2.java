package o0;

/**
 * Stand-in for the API 26 accessibility node provider wrapper (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class p_2 {
    public final Object compat;

    public p_2(Object compat) {
        this.compat = compat;
    }
}
