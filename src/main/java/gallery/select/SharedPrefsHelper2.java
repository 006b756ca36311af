package gallery.select;

import androidx.fragment.app.Fragment;

/**
 * The name SelectWithTimeFragment uses for the tab listener (see TabSelectedListener; kind 1).
 */
public final class SharedPrefsHelper2 extends TabSelectedListener {
    public SharedPrefsHelper2(int kind, Fragment owner) {
        super(kind, owner);
    }
}
