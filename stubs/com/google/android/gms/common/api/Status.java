package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status (as the app's build names its members): a status code (s) and
 * an optional message (t).
 */
public final class Status {
    public final int s;
    public final String t;

    public Status(String message, int code) {
        this.t = message;
        this.s = code;
    }
}
