package net.fenvaro.android.xmlparser.update;

import android.app.Activity;

/**
 * Stand-in for the in-app update check (Google Play's in-app updates, which this machine does not
 * have). Called as the app calls it: the check asks the store whether a newer version is
 * available; here no store answers, so there is never an update to offer and nothing is shown.
 */
public class UpdateManager {
    /** Set when a flexible update has finished downloading and waits for a restart (never here). */
    public boolean updateDownloaded;

    public UpdateManager() {
    }

    /** The home screen's check at start. */
    public void checkForUpdate(Activity activity) {
        updateDownloaded = false;
    }

    /** The settings page's "check for update" entry. */
    public void checkInAppUpdate(Activity activity) {
        checkForUpdate(activity);
    }

    /** Completes a downloaded update (restarts into it); nothing to complete here. */
    public void completeUpdate(Activity activity) {
    }
}
