package promotion.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

public final class PromotionDialog extends Dialog {

    /* 0: exit dialog, otherwise rate dialog */
    public final int type;

    public final DialogFragment fragment;

    /**
     * A type of 0 means the fragment is an ExitDialogFragment; any other value means a
     * RateDialogFragment. onBackPressed casts on that rule and throws ClassCastException on a
     * mismatch.
     */
    public PromotionDialog(DialogFragment fragment, Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        // Both branches run the default back handling, then q0, then finish() on requireActivity(), so back
        // also ends the host activity.
        switch (this.type) {
            case 0:
                super.onBackPressed();
                ExitDialogFragment exitDialogFragment = (ExitDialogFragment) this.fragment;
                exitDialogFragment.dismiss();
                exitDialogFragment.requireActivity().finish();
                return;
            default:
                super.onBackPressed();
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.fragment;
                rateDialogFragment.dismiss();
                rateDialogFragment.requireActivity().finish();
                return;
        }
    }
}
