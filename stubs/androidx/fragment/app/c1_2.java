package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for androidx.fragment's transition helper (as the app's build names it): b sets the
 * visibility of the transitioning views. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class c1_2 {
    public static void b(int visibility, ArrayList<View> views) {
        if (views == null) {
            return;
        }
        for (int i = views.size() - 1; i >= 0; i--) {
            views.get(i).setVisibility(visibility);
        }
    }
}
