package com.google.android.material.timepicker;

import splash.SplashActivity;

/**
 * A task the app's build gathered under this name; kind 3 (the only one the app posts) brings the
 * splash screen's terms text back to its top once it is laid out.
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public e_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity activity = (SplashActivity) owner;
        activity.termScrollView.scrollTo(0, 0);
    }
}
