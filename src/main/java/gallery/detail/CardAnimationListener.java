/*
 * Back-press callback, enabled from construction, that closes the given fragment's activity in
 * place of the default back handling.
 */
package gallery.detail;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A detail page's back handling: back closes the page's activity.
 */
public final class CardAnimationListener extends OnBackPressedCallback {
    public final Fragment fragment;

    public CardAnimationListener(Fragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // getActivity is null once the fragment is detached, so back then does nothing.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
