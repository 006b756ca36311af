package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's VideoController: keeps the mute state it is given. */
public final class VideoController {
    private boolean muted;

    public void mute(boolean mute) {
        this.muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }
}
