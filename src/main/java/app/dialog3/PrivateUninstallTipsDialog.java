/*
 * Builds a popup from a layout inflated under a dark or light dialog theme, chosen by the
 * isNightMode() result. Its OK button is wired to DetailActionClickListener, and a touch outside
 * does not close it.
 */
package app.dialog3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.internal.ads.h_2;

import gallery.ai.photoeditor.R;

import androidx.appcompat.view.ContextThemeWrapper;

import app.gallery.detail.DetailActionClickListener;

import app.dialog2.SettingPopup;

public final class PrivateUninstallTipsDialog extends SettingPopup {
    public static final int themeFlags = 0;

    public PrivateUninstallTipsDialog(Context context) {
        super(context, 0);

        int themeResId = h_2.h(context).isNightMode() ? R.style.CGallery_Dialog_Control_Dark : R.style.CGallery_Dialog_Control_Light;

        Context contextThemeWrapper = new ContextThemeWrapper(context, themeResId);
        int layoutId = R.layout.dialog_private_uninstall_tips;
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflating through a clone bound to the theme wrapper makes the layout's theme attributes
        // resolve against the chosen day or night style, not the popup's own theme.
        View view = inflater.cloneInContext(contextThemeWrapper).inflate(layoutId, null);

        this.setContentView(view);

        int okButtonId = R.id.tips_ok;
        View okButton = view.findViewById(okButtonId);
        // Action code 1 and this popup go to the listener, so the click handling there can reach
        // back to the popup.
        okButton.setOnClickListener(new DetailActionClickListener(context, 1, this));

        this.setCanceledOnTouchOutside(false);
    }

}
