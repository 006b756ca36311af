/*
 * Finds the stored file path of a video's mini thumbnail through MediaStore, taking the video id
 * from the last segment of the given Uri.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The mini thumbnail of a video, by the video's id (the last path segment of its Uri).
 */
public final class VideoThumbQuery implements ThumbnailLookup {
    private static final String[] PATH_PROJECTION = {MediaStore.Video.Thumbnails.DATA};
    /**
     * The kind is written into the SQL text. The id is bound through the ? argument.
     */
    private static final String PATH_SELECTION = MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";

    public final ContentResolver contentResolver;

    public VideoThumbQuery(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
        // For .../video/media/42 the id is 42. A Uri without path segments gives a null id.
        String videoId = uri.getLastPathSegment();
        // The cursor has one column, the path, and is empty when no mini thumbnail exists. The
        // caller must close it.
        return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION, PATH_SELECTION, new String[]{videoId}, null);
    }
}
