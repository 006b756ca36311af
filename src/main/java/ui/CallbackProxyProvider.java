package ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import proxy.CallbackProxy;

/**
 * Screen helpers shared by the gallery's activities: the system-bar style, fragment transactions
 * and the host-app callback proxy. The methods that end in an int mask are Kotlin functions with
 * default arguments as compiled: bit i of the mask set means argument i (after the activity) takes
 * its default.
 */
public final class CallbackProxyProvider {

    private CallbackProxyProvider() {
    }

    /**
     * Styles the system bars: they draw over the window background, the status bar gets
     * statusBarColor (default transparent) with light icons when darkStatusBar, the navigation bar
     * gets navigationBarColor (default black on dark, white on light) with light icons when
     * darkNavigationBar (default: like the status bar); hideNavigationBar (default false) hides it.
     */
    public static void applyWindowStyle(Activity activity, boolean darkStatusBar, int statusBarColor, boolean hideNavigationBar,
                                        boolean darkNavigationBar, int navigationBarColor, int mask) {
        if ((mask & 2) != 0) {
            statusBarColor = Color.TRANSPARENT;
        }
        if ((mask & 4) != 0) {
            hideNavigationBar = false;
        }
        if ((mask & 8) != 0) {
            darkNavigationBar = darkStatusBar;
        }
        if ((mask & 16) != 0) {
            navigationBarColor = darkNavigationBar ? Color.BLACK : Color.WHITE;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(!darkStatusBar);
            controller.setAppearanceLightNavigationBars(!darkNavigationBar);
            if (hideNavigationBar) {
                controller.hide(WindowInsetsCompat.Type.navigationBars());
            }
        }
    }

    /**
     * Adds the fragment to the container under the tag; addToBackStack (default true) lets back
     * remove it again, allowStateLoss (default false) commits even after the state was saved.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId, String tag,
                                   boolean addToBackStack, boolean allowStateLoss) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        commit(transaction, tag, addToBackStack, allowStateLoss);
    }

    /**
     * The compiled-default form: bit 8 set gives addToBackStack its default (true); callers that
     * clear it pass false (a screen's root fragment).
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId, String tag, int mask) {
        addFragment(activity, fragment, containerId, tag, (mask & 8) != 0, false);
    }

    /**
     * Replaces the container's content with the fragment; by default not on the back stack.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId, String tag, int mask) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        commit(transaction, tag, false, false);
    }

    private static void commit(FragmentTransaction transaction, String tag, boolean addToBackStack, boolean allowStateLoss) {
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * The proxy of the app that hosts the gallery.
     */
    public static CallbackProxy getProxy() {
        return CallbackProxy.INSTANCE;
    }

    /**
     * Copies everything left in in to out. Neither stream is closed.
     */
    public static void copy(java.io.InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
