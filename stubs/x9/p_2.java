package x9;

/** Stand-in for the Mobile Ads SDK's internal client singleton (as the app's build names it): {@code f.b} is its API. */
public final class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();

    private p_2() {
    }
}
