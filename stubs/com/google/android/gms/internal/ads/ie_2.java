package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK's flag table (as the app's build names it). {@code a(context)}
 * loads the flags (nothing to load here); every flag keeps its default, which is off.
 */
public final class ie_2 {
    /** Load app-open ads on a background thread. */
    public static final ee_2 O8 = new ee_2("gads:app_open_load_on_background", Boolean.FALSE);
    /** Open custom-tab links with the user's opt-out extra. */
    public static final ee_2 K3 = new ee_2("gads:open_gmsg:custom_tab_opt_out", Boolean.FALSE);
    /** Prepare intents of opened links before launching them. */
    public static final ee_2 J3 = new ee_2("gads:open_gmsg:prepare_intent", Boolean.FALSE);

    /** Keep the overlay id of a later overlay event (app.library.MultiHandler's merged branch). */
    public static final ee_2 V8 = new ee_2("gads:lmd_overlay:keep_id", Boolean.FALSE);

    private ie_2() {
    }

    public static void a(Context context) {
    }
}
