package com.bumptech.glide.load.data;

/**
 * Stand-in for Glide's DataRewinder and its factory (as the app's build names them): h rewinds and
 * returns the data, b is the data class, n wraps bytes as data, s cleans up. R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface g_2 {
    Object h();

    Class b();

    Object n(byte[] bytes);

    void s();
}
