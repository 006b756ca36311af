package actions;

import android.view.View;

import com.bumptech.glide.RemoveAdsLauncher;

import app.settings.SettingsFragment;

/**
 * The app's purchase callbacks (kind, owner). Kind 10: the Settings screen's remove-ads row, which
 * is hidden once the purchase went through.
 */
public final class ActionCallback implements RemoveAdsLauncher.Callback {
    public final int kind;
    public final Object owner;

    public ActionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPurchaseResult(boolean purchased) {
        switch (kind) {
            case 10: {
                SettingsFragment fragment = (SettingsFragment) owner;
                if (purchased && fragment.mRemoveAdLayout != null) {
                    fragment.mRemoveAdLayout.setVisibility(View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }
}
