package dialog;

import androidx.fragment.app.DialogFragment;

/** Base of the promotion library's dialog fragments. */
public abstract class BaseDialog extends DialogFragment {
}
