/*
 * Click handler that dismisses a popup dialog and then opens another installed app by package name
 * through PackageUtils.openApp, passing a fixed promotion source string. The mode chosen at
 * construction decides which package is opened.
 */
package promotion;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import gift.PackageUtils;

import app.dialog2.SettingPopup;

public final class EditorLaunchListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final String promoSource;
    public final int mode;

    public EditorLaunchListener(SettingPopup settingPopup, FragmentActivity host, int mode) {
        this.mode = mode;
        this.dialog = settingPopup;
        this.context = host;
        // Both branches pass this same fixed source tag to openApp.
        promoSource = "Gallery5";
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Mode 0 opens the video editor package; every other mode value falls through to the
        // collage maker package.
        switch (mode) {
            case 0:
                // The dialog is dismissed before the launch is attempted, so it is closed whatever
                // openApp then does.
                dialog.dismiss();
                PackageUtils.openApp(context, "videoeditor.effect.videomaker", promoSource);
                return;
            default:
                dialog.dismiss();
                PackageUtils.openApp(context, "collage.photocollage.editor.collagemaker", promoSource);
                return;
        }
    }
}
