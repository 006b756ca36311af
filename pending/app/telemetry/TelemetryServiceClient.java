/*
 * Describes how to bind to the remote client telemetry service. The base i_2 class takes these
 * overrides for the interface descriptor, start action, binder conversion and request extras,
 * while the options passed in supply the optional api name.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.internal.measurement.m3_2;

import ka.d_2;

import playservices.f_2;
import playservices.i_2;
import playservices.o_2;

public final class TelemetryServiceClient extends i_2 {

    public final o_2 options;

    public TelemetryServiceClient(final Context context, final Looper looper, final f_2 settings, final o_2 telemetryOptions, final ma.d_2 callbacks, final ma.i_2 listener) {
        super(context, looper, 270, settings, callbacks, listener);
        this.options = telemetryOptions;
    }

    @Override
    public final int e() {
        return 203400000;
    }

    /**
     * Returns null for a null binder. A same-process binder whose local interface is already a
     * TelemetryServiceProxy is reused, and any other binder is wrapped in a new proxy.
     */
    @Override
    public final IInterface j(final IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");

        TelemetryServiceProxy telemetryServiceProxy;
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            telemetryServiceProxy = (TelemetryServiceProxy) queryLocalInterface;
        } else {
            telemetryServiceProxy = new TelemetryServiceProxy(iBinder);
        }

        return telemetryServiceProxy;
    }

    @Override
    public final d_2[] l() {
        return m3_2.j;
    }

    /**
     * The bundle carries "api" only when options.b is non-null, so a null name gives an empty
     * bundle.
     */
    @Override
    public final Bundle n() {
        final o_2 options = this.options;
        final Bundle bundle = new Bundle();
        final String b = options.b;
        if (b != null) {
            bundle.putString("api", b);
        }

        return bundle;
    }

    @Override
    public final String q() {
        // Must match the descriptor queried in j and passed by TelemetryServiceProxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean s() {
        return true;
    }
}
