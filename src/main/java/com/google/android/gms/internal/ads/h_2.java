package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.album4.MediaManager;
import app.dialog2.MediaDetailDialog;
import app.media4.MediaItem;
import app.settings2.SettingsStore;
import app.wallpaper.ThemeHelper;

/**
 * The app's shared helper: it hands out the media manager, the theme helper, the large-screen flag
 * and the media details dialog.
 */
public final class h_2 {
    private h_2() {
    }

    /**
     * The one MediaManager of the process (MediaManager.getInstance).
     */
    public static MediaManager c(Context context) {
        return MediaManager.getInstance(context);
    }

    /**
     * The one ThemeHelper of the process. Its theme code (-1 follow system, 0 light, 1 dark) is read
     * from the pref key_theme at first use.
     */
    public static synchronized ThemeHelper h(Context context) {
        ThemeHelper helper = ThemeHelper.instance;
        if (helper == null) {
            helper = new ThemeHelper();
            helper.contextRef = new WeakReference(context.getApplicationContext());
            helper.callback = SettingsStore.helper.getCacheInstance(context);
            helper.nightMode = helper.callback.defaultPrefs.getInt("key_theme", -1);
            ThemeHelper.instance = helper;
        }
        return helper;
    }

    /**
     * True on a large screen (smallest width 600 dp or more), where grids use 5 columns and do
     * not scale.
     */
    public static boolean k() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * A details dialog for the item, passed under "media_item".
     */
    public static MediaDetailDialog l(MediaItem mediaItem) {
        MediaDetailDialog dialog = new MediaDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable("media_item", mediaItem);
        dialog.setArguments(args);
        return dialog;
    }
}
