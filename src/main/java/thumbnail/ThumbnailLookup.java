package thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the MediaStore thumbnail of a media Uri: the cursor's first column is the thumbnail file's
 * path (ThumbnailFetcher kind 0).
 */
public interface ThumbnailLookup {
    Cursor query(Uri uri);
}
