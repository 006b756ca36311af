package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A plain message dialog; its button dismisses it. */
public class MessageDialog extends AlertDialog {
    public MessageDialog(Context context) {
        super(context);
    }
}
