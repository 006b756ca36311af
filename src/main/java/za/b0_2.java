package za;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dialog2.ControlDialog;
import app.callback.ControlListener;
import app.transform2.HeaderCallback;
import gallery.ai.photoeditor.R;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * An R8-merged static helper class (as the app's build names it). Two members hand on to the
 * library function they stood for: z = androidx.lifecycle viewModelScope, t = kotlin
 * compareValues. N and O are the app's own confirm dialogs that R8 put in the same class.
 */
public final class b0_2 {
    private b0_2() {
    }

    /** androidx.lifecycle.ViewModelKt.getViewModelScope. */
    public static CoroutineScope z(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues. */
    public static <T extends Comparable<?>> int t(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /**
     * Private album, "move out": asks to confirm, and runs onConfirm (which moves the items back
     * to the gallery) only when the user confirms.
     */
    public static void N(Context context, Function0 onConfirm) {
        confirm(context, R.string.bar_decrypt, onConfirm, 0);
    }

    /**
     * Recycle bin, "restore": asks to confirm, and runs onConfirm (which restores the items) only
     * when the user confirms.
     */
    public static void O(Context context, Function0 onConfirm) {
        confirm(context, R.string.other_project_photos_selection_cabmode_menu_restore_photo, onConfirm, 1);
    }

    private static void confirm(Context context, int titleRes, Function0 onConfirm, int kind) {
        ControlDialog dialog = new ControlDialog(context, 0);
        dialog.setTitle(titleRes);
        dialog.listener = new ControlListener((HeaderCallback) onConfirm::invoke, kind);
        dialog.show();
    }
}
