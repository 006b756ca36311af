/*
 * Click handler that closes a settings popup when the view it is attached to is clicked.
 */
package promotion;

import android.app.Dialog;
import android.view.View;

import app.dialog2.SettingPopup;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DismissClickListener(SettingPopup settingPopup, int mode) {
        this.mode = mode;
        // The popup is kept only as a Dialog, so the click can only use Dialog methods on it.
        dialog = settingPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Every case, including any unexpected mode, does the same thing: the dialog is dismissed
        // and nothing else happens.
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
