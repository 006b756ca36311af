/*
 * Sets up a confirm dialog's title and content text in its constructor, picking one of two
 * wordings. If FeatureFlags is off or a private password is already cached, it shows the plain
 * move prompt and stops there. Otherwise it shows the uninstall warning and adds a notice icon
 * beside the title.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import gallery.ai.photoeditor.R;

import app.dialog2.ControlDialog;

import config.FeatureFlags;

import app.settings2.SettingsStore;

public final class PrivateMoveTipsDialog extends ControlDialog {
    public PrivateMoveTipsDialog(Context context) {
        super(context, 0);
        if (!FeatureFlags.isEnabled() || SettingsStore.helper.getCacheInstance(context).getPrivatePassword() != null) {
            this.setTitle(R.string.sns_set_work_private);
            this.setContentText(R.string.cgallery_if_moveSelected2Private);
            return;
        }

        this.setContentText(R.string.cgallery_privacy_uninstall_tips);
        this.setTitle(R.string.cgallery_if_move2Private);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.view_ic_notice);
        if (drawable != null) {
            // setCompoundDrawables draws the icon only within the bounds set here, so without this
            // 52-by-52 pixel box the icon would not appear.
            drawable.setBounds(new Rect(0, 0, 52, 52));
        }

        this.titleView.setCompoundDrawablePadding(context.getResources()
                .getDimensionPixelSize(R.dimen.dialog_move_private_title_drawable_padding));
        this.titleView.setCompoundDrawables(drawable, null, null, null);
    }
}
