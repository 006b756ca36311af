package com.google.android.material.datepicker;

import android.util.Log;

/**
 * Small helpers the app's build gathered under this name: the constructor marker of an ad-request
 * builder, a debug log of two joined texts and a join of three texts.
 */
public final class f_2 {
    private f_2() {
    }

    /** Logs first + second; tag names what the text is. */
    public static void t(String first, String second, String tag) {
        Log.d(tag, first + second);
    }

    /** A builder holding a + b + c + d + e (the start of a data class's toString). */
    public static StringBuilder o(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String x(String first, String second, String third) {
        return first + second + third;
    }
}
