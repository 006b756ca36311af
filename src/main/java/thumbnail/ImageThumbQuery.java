/*
 * Finds the stored file path of an image's mini thumbnail through MediaStore, taking the image id
 * from the last segment of the given Uri.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The mini thumbnail of an image, by the image's id (the last path segment of its Uri).
 */
public final class ImageThumbQuery implements ThumbnailLookup {
    private static final String[] PATH_PROJECTION = {MediaStore.Images.Thumbnails.DATA};
    /**
     * The kind is written into the SQL text. The id is bound through the ? argument.
     */
    private static final String PATH_SELECTION = MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";

    public final ContentResolver contentResolver;

    public ImageThumbQuery(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
        // For .../images/media/42 the id is 42. A Uri without path segments gives a null id.
        String imageId = uri.getLastPathSegment();
        // The cursor has one column, the path, and is empty when no mini thumbnail exists. The
        // caller must close it.
        return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION, PATH_SELECTION, new String[]{imageId}, null);
    }
}
