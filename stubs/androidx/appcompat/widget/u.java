package androidx.appcompat.widget;

import java.util.HashMap;

/**
 * Stand-in for the ads SDK's search-ad request (as the app's build names it): u the query, s the
 * publisher id, w the app version, t extra parameters.
 */
public class u {
    public Object u;
    public Object s;
    public Object w;
    public Object t = new HashMap();
}
