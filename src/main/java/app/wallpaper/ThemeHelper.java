package app.wallpaper;

import android.content.Context;

import app.settings2.SettingsStore;

import java.lang.ref.WeakReference;

public final class ThemeHelper {

    public static ThemeHelper instance;
    public int nightMode;
    public WeakReference contextRef;
    public SettingsStore callback;

    /**
     * Night mode is on when forced (1), or when following the system (-1) and the context's UI mode is night.
     */
    public final boolean isNightMode() {
        // nightMode 1 forces night. A value of -1 follows the system, and any other value means
        // day.
        boolean isNightMode = true;
        final Context context = (this.contextRef == null)
                ? null
                : (Context) this.contextRef.get();
        int mode = 0;
        if (context != null) {
            // The mask 0x30 keeps the night bits of uiMode, and 32 is UI_MODE_NIGHT_YES. If the
            // context has been collected, mode stays 0 and only a forced 1 gives true.
            mode = (context.getResources().getConfiguration().uiMode & 0x30);
        }

        final boolean canNightMode = this.nightMode == 1 || (this.nightMode == -1 && mode == 32);
        if (!canNightMode) {
            isNightMode = false;
        }

        return isNightMode;
    }

    /**
     * The same as isNightMode(); the dialogs and pages ask for the theme under this name.
     */
    public final boolean a() {
        return isNightMode();
    }
}
