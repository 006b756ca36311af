package o0;

/** Stand-in for the API 26 accessibility node provider wrapper (as the app's build names it), on o_2's body. */
public class p_2 extends o_2 {
    public p_2(Object compat) {
        super(compat);
    }
}
