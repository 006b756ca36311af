package storage;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The scoped-storage requests of the multi-select pages (BaseControlMediaFragment), under the
 * names they call: the system asks the user and the answer comes back to the fragment's
 * onActivityResult under the request code. They are the requests of app.db.DbUtil.
 */
public final class DbUtil {
    private DbUtil() {
    }

    /** Asks for write access to the items (to move them); the answer comes under requestCode. */
    public static void requestModify(Fragment fragment, List items, int requestCode) {
        app.db.DbUtil.requestModify(fragment, items, requestCode);
    }

    /**
     * The default delete (the dialog's recycle-bin choice, as the detail screen's same call):
     * asks to move the items to the system trash; the answer comes back under request code 4.
     */
    public static void requestDelete(Fragment fragment, List items) {
        app.db.DbUtil.requestDelete(fragment, items, 4);
    }

    /**
     * The delete without the recycle bin (as the detail screen's call with code 2 for an item
     * already in the bin): asks to delete the items for good; the answer comes under requestCode.
     */
    public static void requestTrash(Fragment fragment, List items, int requestCode) {
        app.db.DbUtil.moveItems(fragment, items, requestCode);
    }
}
