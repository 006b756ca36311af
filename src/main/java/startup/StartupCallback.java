package startup;

import android.app.Activity;

import settings.StorageSettings;

/**
 * Storage-setup options handed over by a starting screen (kind 0: the launcher, once the media
 * permission is granted): the folders go under the app's own package.
 */
public final class StartupCallback implements StorageSettings {
    public final Activity activity;
    public final int kind;

    public StartupCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public String packageOverride() {
        return null;
    }
}
