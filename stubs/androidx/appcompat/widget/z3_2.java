package androidx.appcompat.widget;

/**
 * Stand-in for appcompat's ActionMenuView and Toolbar as R8 left them (as the app's build names
 * their private fields: M the menu-builder callback, R the item click listener, a0 the action menu
 * presenter, c0 the toolbar's item click listener). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class z3_2 {
    public j.m_2 M;
    public p_2 R;
    public Presenter a0;
    public Toolbar.OnMenuItemClickListener c0;

    /** The action menu presenter: L() hides an open overflow menu (true if one was open). */
    public static class Presenter {
        public boolean L() {
            return false;
        }
    }
}
