package callback;

import android.content.Context;

import settings.StorageSettings;

/**
 * Storage-setup options of the app's startup initializer: the folders go under the given
 * package's hidden folder.
 */
public final class DismissCallback implements StorageSettings {
    public final Context context;
    public final String packageName;

    public DismissCallback(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public String packageOverride() {
        return this.packageName;
    }
}
