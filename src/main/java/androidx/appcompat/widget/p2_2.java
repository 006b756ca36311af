package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog2.InputDialog;
import app.gallery.ui4.SearchFragment;

import gallery.ai.photoeditor.R;

/**
 * The app's watcher of a text field: the clear button beside the field shows only while the field
 * holds text. Kind 0 serves an InputDialog (its delete button), kind 1 the search screen (its
 * btn_clear_search; the text also goes to SearchFragment.onSearchTextChanged, which shows the results).
 */
public final class p2_2 implements TextWatcher {
    public final int kind;
    public final Object owner;

    public p2_2(InputDialog dialog) {
        this(0, dialog);
    }

    public p2_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View clearView;
        switch (this.kind) {
            case 0:
                clearView = ((InputDialog) this.owner).deleteView;
                break;
            default:
                View root = ((Fragment) this.owner).getView();
                clearView = root == null ? null : root.findViewById(R.id.btn_clear_search);
                ((SearchFragment) this.owner).onSearchTextChanged(s == null ? "" : s.toString());
                break;
        }
        if (clearView != null) {
            clearView.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
