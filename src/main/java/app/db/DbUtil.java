package app.db;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.media4.MediaItem;

/**
 * Scoped-storage requests (Android 11 and later) for media the app does not own: the system asks
 * the user, and the answer comes back to the fragment's onActivityResult under the request code.
 */
public final class DbUtil {
    private DbUtil() {
    }

    /**
     * Asks to move the items to the system trash (the recycle bin).
     */
    public static void requestDelete(Fragment fragment, List items, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        send(fragment, MediaStore.createTrashRequest(resolver, uris(items), true), requestCode);
    }

    /**
     * Asks to delete the items for good; the answer comes back under request code 4.
     */
    public static void deleteForever(Fragment fragment, List items) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        send(fragment, MediaStore.createDeleteRequest(resolver, uris(items)), 4);
    }

    /**
     * Asks for write access to the items (to move or rename them).
     */
    public static void requestModify(Fragment fragment, List items, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        send(fragment, MediaStore.createWriteRequest(resolver, uris(items)), requestCode);
    }

    /** The rename paths' name for requestModify (write access before a rename, code 3). */
    public static void requestMediaAccess(Fragment fragment, List items, int requestCode) {
        requestModify(fragment, items, requestCode);
    }

    /** The context the select bar's popup menu is built with: the activity with its own theme. */
    public static android.content.Context contextOf(android.app.Activity activity) {
        return util.DbUtil.getPopupMenuContext(activity);
    }

    /**
     * The recycle bin's delete: asks to delete the items for good; the answer comes back under
     * requestCode.
     */
    public static void moveItems(Fragment fragment, List items, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        send(fragment, MediaStore.createDeleteRequest(resolver, uris(items)), requestCode);
    }

    /**
     * The recycle bin's restore: asks to take the items back out of the system trash; the answer
     * comes back under request code 7.
     */
    public static void restoreItems(Fragment fragment, List items) {
        util.DbUtil.requestMove(fragment, items);
    }

    /** Shares the given content uris in one chooser; nothing happens for an empty list. */
    public static void shareUris(Fragment fragment, ArrayList<Uri> uris) {
        util.DbUtil.shareMediaList(fragment, uris);
    }

    private static List<Uri> uris(List items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object item : items) {
            uris.add(((MediaItem) item).getUri());
        }
        return uris;
    }

    private static void send(Fragment fragment, PendingIntent request, int requestCode) {
        try {
            fragment.startIntentSenderForResult(request.getIntentSender(), requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.e("DbUtil", "media request failed: " + e.getMessage());
        }
    }
}
