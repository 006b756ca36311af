package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for the Mobile Ads SDK's mediation adapter listener (as the app's build names it): p() closed, n() opened. */
public interface jl {
    void p() throws RemoteException;

    void n() throws RemoteException;
}
