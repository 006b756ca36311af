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
import app.gallery.detail.DetailActionClickListener;
import gallery.ai.photoeditor.R;

/**
 * The promotion's dialog fragment, built from a kind-22 MediaItemMover builder: primary holds its
 * DialogParams (cancelable, cancel on outside touch, dim), items its cancel callback (a
 * CoinsCallback) and secondary its content (a LoadingLayout). DetailActionClickListener shows it
 * as the loading dialog while a rewarded ad loads for coins. Made from a PromotionConfig
 * (RemoveAdsLauncher), it is the coins promotion itself: close, get coins, or spend them.
 */
public final class CoinsDialog extends DialogFragment {
    private DialogParams params = new DialogParams();
    private CoinsCallback cancelCallback;
    private LoadingLayout content;
    private PromotionConfig config;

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

    public CoinsDialog(PromotionConfig config) {
        this.config = config;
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
        if (config != null) {
            View root = inflater.inflate(R.layout.dialog_coins, container, false);
            for (int id : new int[]{R.id.iv_close, R.id.layout_get_coins, R.id.layout_coins_enough}) {
                root.findViewById(id).setOnClickListener(new DetailActionClickListener(this, 6, config));
            }
            // Spending takes 50 coins: with fewer, only getting coins is offered.
            root.findViewById(R.id.layout_coins_enough).setVisibility(config.coins >= 50 ? View.VISIBLE : View.GONE);
            return root;
        }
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
