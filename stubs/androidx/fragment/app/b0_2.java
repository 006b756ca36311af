package androidx.fragment.app;

/**
 * Stand-in for a newer androidx.fragment's view-state restore step (as the app's build names it):
 * f0_3.w.b(u) restores the saved view registry state u into the view lifecycle owner. Elsewhere in
 * the app b0_2 means androidx Fragment: use Fragment there. Our library versions run their own copy of this code, so nothing in the app posts the matching androidx.activity.DismissCallback code; this only lets that merged branch compile.
 */
public class b0_2 {
    public ViewOwner f0_3;
    public Object u;

    /*
     * androidx Fragment's package-private mRemoving, mWho, mAdded and mChildFragmentManager (whose c
     * is its FragmentStore), as the merged FragmentStore branch of
     * app.constraints.tracker.MediaItemMover reads them; nothing in the app calls that branch.
     */
    public boolean R;
    public String v;
    public boolean B;
    public ChildManager K;

    public static class ChildManager {
        public Store c;
    }

    public interface Store {
        b0_2 findFragmentByWho(String who);
    }

    public static class ViewOwner {
        public Restorer w;
    }

    public static class Restorer {
        public Object restored;

        public void b(Object state) {
            restored = state;
        }
    }
}
