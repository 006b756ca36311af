package com.bumptech.glide;

import android.util.Pair;

/**
 * Stand-in for a Mobile Ads SDK event reporter filed under a Glide name by the app's build: u
 * reports an event with its parameters; nothing is reported here. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public final class e_2 {
    private e_2() {
    }

    public static void u(Object reporter, Object info, String event, Pair... parameters) {
    }
}
