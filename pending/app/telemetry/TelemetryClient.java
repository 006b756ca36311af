/*
 * Sends one telemetry payload through a client on the API registered as "ClientTelemetry.API";
 * sendData wraps the data in a task object and hands it to the inherited c method.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.internal.measurement.m3_2;

import eb.m_2;

import k3.k_2;

import ka.d_2;

import install.errors.e_2;
import install.errors.f_2;

import playservices.n_2;

import app.library.MultiHandler;

public final class TelemetryClient extends f_2 {

    public static final k_2 API = new k_2("ClientTelemetry.API", new CardAnimationListener(0), new y1.o_2());

    public TelemetryClient(final Context context) {
        super(context, API, na.o_2.c, e_2.b);
    }

    public final m_2 sendData(n_2 telemetryData) {
        ma.k_2 builder = new ma.k_2();
        builder.a = new d_2[]{m3_2.i};
        builder.b = false;
        builder.d = new MultiHandler(25, telemetryData);
        // builder.c is never set here, so it goes in at its default value.
        return c(2, new ma.k_2(builder, (d_2[]) builder.a, builder.b, builder.c));
    }
}
