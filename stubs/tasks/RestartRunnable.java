package tasks;

import android.app.Activity;

import gift.PackageUtils;

/**
 * Stand-in for the in-app update's follow-up task that the home screen posts 300 ms after the
 * update check (kind 1): when the check found a downloaded update, it completes it. With the
 * update stand-in no update is ever downloaded, so this finds nothing to do.
 */
public final class RestartRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public RestartRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && PackageUtils.updateManager != null && PackageUtils.updateManager.updateDownloaded) {
            PackageUtils.updateManager.completeUpdate(activity);
        }
    }
}
