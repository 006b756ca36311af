/*
 * Builds a system request for user consent to move the given media URIs to the trash.
 */
package app.transaction;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public abstract class MediaTrashHelper {
    public static PendingIntent createTrashIntent(ContentResolver contentResolver, ArrayList<Uri> selectedUris) {
        // true asks to trash rather than restore, and the caller must launch the intent.
        return MediaStore.createTrashRequest(contentResolver, selectedUris, true);
    }
}
