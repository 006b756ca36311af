package k;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for HandlerCompat's API 28 helper (as the app's build names it): b makes an
 * asynchronous handler on looper.
 */
public final class d_2 {
    private d_2() {
    }

    public static Handler b(Looper looper) {
        return Handler.createAsync(looper);
    }
}
