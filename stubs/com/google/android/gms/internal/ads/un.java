package com.google.android.gms.internal.ads;

import mediation.AdListenerHolder;

/** Stand-in for the Mobile Ads SDK's mediation interstitial listener (as the app's build names it); {@code s} is the adapter listener it forwards to. */
public final class un implements AdListenerHolder {
    public final Object s;

    public un(jl listener) {
        this.s = listener;
    }
}
