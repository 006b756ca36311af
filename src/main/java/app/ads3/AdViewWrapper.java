package app.ads3;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cn;

import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import z9.g0_2;

import app.task.BackgroundTask;

/**
 * Wraps one of two ad objects; kind selects which.
 * kind == 0 -> AdView
 * kind == 1 -> cn
 */
public final class AdViewWrapper extends BackgroundTask {

    public final int kind;
    public final Object delegate;

    /**
     * kind 0 wraps an AdView, and execute() only calls its destroy().
     */
    public AdViewWrapper(AdView h2) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(h2, "adView");
        this.delegate = h2;
    }

    public AdViewWrapper(cn task) {
        this.kind = 1;
        this.delegate = task;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                ((AdView) delegate).destroy();
                return;
            }
            default: {
                final cn ad = (cn) delegate;
                try {
                    // A RemoteException from this call is caught, so execute() always returns
                    // normally for kind 1.
                    ad.a.w();
                } catch (RemoteException exception) {
                    g0_2.h("", exception);
                }
            }
        }
    }

    @Override
    public final Object getResult() {
        switch (this.kind) {
            case 0: {
                return (AdView) delegate;
            }
            default: {
                // For kind 1 the cn delegate is cast to NativeAd, so it must be one or a
                // ClassCastException is thrown.
                return (NativeAd) delegate;
            }
        }
    }
}
