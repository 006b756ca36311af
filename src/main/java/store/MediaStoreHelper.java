package store;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * MediaStore row helpers for the media mover.
 */
public final class MediaStoreHelper {
    private MediaStoreHelper() {
    }

    /**
     * Deletes the media row at uri (and with it the file the provider keeps for it). Returns whether
     * a row went; a null uri deletes nothing.
     */
    public static boolean deleteMedia(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        return resolver.delete(uri, null, null) > 0;
    }
}
