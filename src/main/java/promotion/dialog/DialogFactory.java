package promotion.dialog;

import android.app.Dialog;
import android.content.Context;

/** Makes the dialog of one promotion screen; kind tells which. */
public abstract class DialogFactory {
    public final int kind;

    protected DialogFactory(int kind) {
        this.kind = kind;
    }

    public abstract Dialog createDialog(Context context);
}
