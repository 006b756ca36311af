package y9;

import java.util.Map;

/**
 * Stand-in for a Mobile Ads SDK overlay listener (as the app's build names it): s the overlay id,
 * t its data, r whether it is open; c sends an event to the app's ad layer (not rebuilt: nothing
 * is sent). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class k_2 {
    public String s;
    public Object t;
    public boolean r;

    public void c(String event, Map arguments) {
    }
}
