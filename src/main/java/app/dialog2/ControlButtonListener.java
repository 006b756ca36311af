/*
 * Click handler for a ControlDialog's buttons: action 0 only cancels the dialog, while any other
 * value first runs the dialog's confirm and then cancels it.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ControlButtonListener implements View.OnClickListener {
    // 0: cancel button, any other value: confirm button
    public final int action;
    public final ControlDialog owner;

    public ControlButtonListener(ControlDialog controlDialog, int action) {
        this.action = action;
        this.owner = controlDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ControlDialog controlDialog = this.owner;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(controlDialog, "this$0");
                controlDialog.cancel();
                return;
            default:
                Intrinsics.checkNotNullParameter(controlDialog, "this$0");
                // confirm runs before cancel so that it still reads the dialog's state, such as
                // DeleteDialog's checked flag, while the dialog is open.
                controlDialog.confirm();
                controlDialog.cancel();
                return;
        }
    }
}
