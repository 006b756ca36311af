package promotion.dialog;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import actions.ActionCallback;

/**
 * What the coins promotion dialog was opened with, handed to its buttons' click listener
 * (DetailActionClickListener): the placement label and whether rewarded ads are enabled for it,
 * the screen to update when ads get removed (callback), the user's coin count when the dialog
 * opened, and the context and (weakly held) activity it was opened from.
 */
public final class PromotionConfig {
    public final String label;
    public final boolean enabled;
    public final ActionCallback callback;
    public final int coins;
    public final Context context;
    public final WeakReference<Activity> activityRef;

    public PromotionConfig(String label, boolean enabled, ActionCallback callback, int coins, Context context, Activity activity) {
        this.label = label;
        this.enabled = enabled;
        this.callback = callback;
        this.coins = coins;
        this.context = context;
        this.activityRef = new WeakReference<>(activity);
    }
}
