package ac;

/** Stand-in for a Material text-field end-icon delegate (as the app's build names it): t(checked). Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile. */
public class d_2 {
    public boolean checked;

    public void t(boolean value) {
        checked = value;
    }
}
