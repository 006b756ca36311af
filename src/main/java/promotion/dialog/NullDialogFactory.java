/*
 * Supplies a DialogFactory whose createDialog returns null, passing 0 to the parent constructor.
 */
package promotion.dialog;

import android.app.Dialog;
import android.content.Context;

public final class NullDialogFactory extends DialogFactory {
    public NullDialogFactory() {
        super(0);
    }

    @Override // promotion.dialog.DialogFactory
    public final Dialog createDialog(Context context) {
        return null;
    }
}
