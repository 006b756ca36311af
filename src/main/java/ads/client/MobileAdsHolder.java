package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.yc1;

/**
 * Holds a single shared yc1 built from the application context.
 */
public final class MobileAdsHolder {
    public static final MobileAdsHolder INSTANCE = new MobileAdsHolder();

    /**
     * Retrieve the global client
     *
     * @param context A context for creating this client
     *
     * @return The client instance
     */
    public static yc1 getClient(Context context) {
        // The client is created once under this lock, and later callers get it whatever context
        // they pass.
        synchronized (INSTANCE) {
            if (INSTANCE.client == null) {
                // Prefers the application context so the shared client does not keep a
                // shorter-lived one.
                Context cxt = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;

                INSTANCE.client = new yc1(cxt);
            }
            return INSTANCE.client;
        }
    }

    public yc1 client = null;
}
