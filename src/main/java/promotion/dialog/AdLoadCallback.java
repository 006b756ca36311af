package promotion.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import actions.ActionCallback;
import adcallback.AppOpenCallback;

/**
 * The rewarded-ad load started from the coins promotion (DetailActionClickListener, "get coins"):
 * the loading dialog (held weakly) closes when the load ends either way. loaded is shared with the
 * loading dialog's CoinsCallback: whichever comes first (a cancel, an error or the ad) sets it, and
 * an ad that arrives after a cancel is dropped. The other values are the promotion's (see
 * PromotionConfig) and go with the ad to the reward step.
 */
public final class AdLoadCallback implements AppOpenCallback {
    public final WeakReference<DialogFragment> dialogRef;
    public final WeakReference<Activity> activityRef;
    public final AtomicBoolean loaded;
    public final String label;
    public final boolean enabled;
    public final ActionCallback callback;
    public final int coins;
    public final Context context;

    public AdLoadCallback(WeakReference dialogRef, WeakReference activityRef, AtomicBoolean loaded, String label,
                          boolean enabled, ActionCallback callback, int coins, Context context) {
        this.dialogRef = dialogRef;
        this.activityRef = activityRef;
        this.loaded = loaded;
        this.label = label;
        this.enabled = enabled;
        this.callback = callback;
        this.coins = coins;
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        // Dropped when the user already cancelled the loading dialog.
        if (loaded.getAndSet(true)) {
            return;
        }
        dismissLoading();
    }

    @Override
    public void onError(String message) {
        loaded.set(true);
        dismissLoading();
    }

    private void dismissLoading() {
        DialogFragment dialog = dialogRef.get();
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
