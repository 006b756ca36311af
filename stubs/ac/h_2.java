package ac;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's dropdown end-icon delegate (as the app's build names it): e its field, t
 * sets the icon's checked state, j remembers whether the popup was showing. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class h_2 {
    public AutoCompleteTextView e;
    public boolean j;
    public boolean checked;

    public void t(boolean value) {
        checked = value;
    }
}
