package o0;

/**
 * Stand-in for the accessibility node provider wrapper below API 26 (as the app's build names
 * it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class o_2 {
    public final Object compat;

    public o_2(Object compat) {
        this.compat = compat;
    }
}
