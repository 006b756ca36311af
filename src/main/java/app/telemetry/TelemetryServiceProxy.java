/*
 * Wraps a raw IBinder for the client telemetry service, passing its descriptor and 1 to w9_2.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.w9_2;

public final class TelemetryServiceProxy extends w9_2 {

    public TelemetryServiceProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }
}
