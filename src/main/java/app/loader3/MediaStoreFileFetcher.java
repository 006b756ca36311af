/*
 * Resolves a MediaStore URI to a file on disk by reading its _data column, then hands Glide a File
 * marked as local data.
 */
package app.loader3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaStoreFileFetcher
        implements DataFetcher
{

    public static final String DATA_PROJECTION[] = {
        "_data"
    };
    public final Context context;

    public final Uri uri;

    /**
     * Neither cancel nor cleanup has anything to stop or free, since the cursor never outlives
     * loadData.
     */
    @Override
    public final void cancel()
    {
    }

    @Override
    public final void cleanup()
    {
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback)
    {
        // Runs synchronously on the caller's thread. The cursor is closed in finally, even when
        // getColumnIndexOrThrow throws because _data is missing.
        Cursor cursor = context.getContentResolver().query(uri, DATA_PROJECTION, null, null, null);
        String path = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
            } finally {
                cursor.close();
            }
        }
        // A null cursor, an empty result or an empty path are all reported through onLoadFailed as
        // FileNotFoundException.
        if (TextUtils.isEmpty(path)) {
            callback.onLoadFailed(new FileNotFoundException((new StringBuilder("Failed to find file path for: ")).append(uri).toString()));
        } else {
            callback.onDataReady(new File(path));
        }
    }

    @Override
    public final Class getDataClass()
    {
        return File.class;
    }

    @Override
    public final com.bumptech.glide.load.DataSource getDataSource()
    {
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    public MediaStoreFileFetcher(Context context, Uri uri)
    {
        this.context = context;
        this.uri = uri;
    }
}
