package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The plain dialog the settings, confirm, input and progress dialogs are built on. It has no
 * window title: each layout shows its own.
 */
public class SettingPopup extends Dialog {

    public SettingPopup(Context context) {
        this(context, 0);
    }

    public SettingPopup(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
