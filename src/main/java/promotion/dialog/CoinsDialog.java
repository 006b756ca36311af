package promotion.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.constraints.tracker.MediaItemMover;

/**
 * The promotion's dialog fragment, built from a kind-22 MediaItemMover builder: primary holds its
 * DialogParams (cancelable, cancel on outside touch, dim), items its cancel callback (a
 * CoinsCallback) and secondary its content (a LoadingLayout). DetailActionClickListener shows it
 * as the loading dialog while a rewarded ad loads for coins.
 */
public final class CoinsDialog extends DialogFragment {
    private DialogParams params = new DialogParams();
    private CoinsCallback cancelCallback;
    private LoadingLayout content;

    /** For the fragment manager's re-creation; the content is then empty. */
    public CoinsDialog() {
    }

    public CoinsDialog(MediaItemMover builder) {
        if (builder.primary instanceof DialogParams) {
            params = (DialogParams) builder.primary;
        }
        if (builder.items instanceof CoinsCallback) {
            cancelCallback = (CoinsCallback) builder.items;
        }
        if (builder.secondary instanceof LoadingLayout) {
            content = (LoadingLayout) builder.secondary;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(params.dimAmount);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return content == null ? null : content.create(inflater.getContext());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
    }
}
