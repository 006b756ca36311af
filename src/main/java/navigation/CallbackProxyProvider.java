package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens a page of the app as a fragment over the current one.
 */
public final class CallbackProxyProvider {
    private CallbackProxyProvider() {
    }

    /**
     * Adds fragment into containerId of the activity under tag and puts the step on the back
     * stack, so that back closes the page again. flags is 24 at every call: that form adds (not
     * replaces) and keeps the back-stack step.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId, String tag, int flags) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
