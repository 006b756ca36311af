package androidx.appcompat.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.gallery.ui4.SearchFragment;

/**
 * The app's editor-action listener of a text field (R8 merged the app's lambdas under this name).
 * Kind 1 serves the search screen's edt_search: the keyboard's search (or enter) key closes the
 * keyboard; the text watcher p2_2 has already handed the text on.
 */
public final class v2_2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    public v2_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 1:
            default:
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    ((SearchFragment) this.owner).hideKeyboard();
                    return true;
                }
                return false;
        }
    }
}
