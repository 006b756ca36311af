package i3;

import android.database.Cursor;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

/**
 * Stand-in for an R8-merged static helper class (as the app's build names it); each member hands
 * on to the library function R8 folded into it: r = Room's DBUtil.query(db, query, false, null),
 * k = Glide's MediaStoreUtil.isMediaStoreUri, l = ExifInterface.isSupportedMimeType.
 */
public final class h_2 {
    private h_2() {
    }

    public static Cursor r(RoomDatabase db, SupportSQLiteQuery query) {
        return androidx.room.util.DBUtil.query(db, query, false, null);
    }

    public static boolean k(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static boolean l(String mimeType) {
        return mimeType != null && ExifInterface.isSupportedMimeType(mimeType);
    }
}
