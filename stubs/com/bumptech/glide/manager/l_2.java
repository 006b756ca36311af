package com.bumptech.glide.manager;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for Glide's SupportRequestManagerFragment (as the app's build names it): a() its
 * descendant fragments, u its request manager. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class l_2 {
    public com.bumptech.glide.RequestManager u;

    public Set a() {
        return Collections.emptySet();
    }
}
