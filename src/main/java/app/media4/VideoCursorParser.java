/*
 * Turns media-store video rows into VideoItems and also acts as VideoItem's Parcelable creator.
 * fromCursor first binds the column positions into VideoItem's shared static index fields, so
 * every getter after it can use them. It then reads each field through those indexes and fills a
 * missing date or size from the file on disk. Only the four caught exception kinds are turned into
 * a null result.
 */
package app.media4;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds VideoItems from a parcel or from a media-store cursor read with VideoItem.PROJECTION.
 */
public final class VideoCursorParser implements Parcelable.Creator<VideoItem> {

    @Override
    public VideoItem createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new VideoItem(parcel);
    }

    @Override
    public VideoItem[] newArray(int size) {
        return new VideoItem[size];
    }

    /**
     * The same as fromCursor.
     */
    public static VideoItem parse(@NonNull Cursor cursor, boolean recycleBinCursor) {
        return fromCursor(cursor, recycleBinCursor);
    }

    /**
     * The row under the cursor as a VideoItem, or null when the cursor throws. As for images, a
     * missing date_modified or _size is taken from the file, a missing datetaken from
     * date_modified, and recycle-bin rows carry their expiry in rotation (s) and trashDate (ms).
     */
    public static VideoItem fromCursor(@NonNull Cursor cursor, boolean recycleBinCursor) {
        // Every cursor read sits inside this try so that a bad row yields null instead of ending
        // the load; callers must skip null items.
        try {
            bindColumnIndexes(cursor, recycleBinCursor);
            VideoItem item = new VideoItem(cursor.getInt(VideoItem.columnIndex));
            item.title = cursor.getString(VideoItem.columnIndex0);
            item.displayName = cursor.getString(VideoItem.columnIndex1);
            item.mimeType = cursor.getString(VideoItem.columnIndex2);
            item.bucketId = cursor.getInt(VideoItem.columnIndex3);
            item.bucketDisplayName = cursor.getString(VideoItem.columnIndex4);
            long dateTaken = cursor.getLong(VideoItem.columnIndex5);
            item.dateAdded = cursor.getLong(VideoItem.columnIndex6);
            long dateModified = cursor.getLong(VideoItem.columnIndex7);
            item.width = cursor.getInt(VideoItem.columnIndex8);
            item.height = cursor.getInt(VideoItem.columnIndex9);
            int size = cursor.getInt(VideoItem.columnIndex10);
            item.filePath = cursor.getString(VideoItem.columnIndex11);
            item.duration = cursor.getLong(VideoItem.columnIndex12);
            item.resolution = cursor.getString(VideoItem.columnIndex13);
            // With no _data path, neither the date fallback nor the size fallback can run, so a
            // zero stays zero.
            if (item.filePath != null) {
                File file = new File(item.filePath);
                // The file fallback gives milliseconds, whereas the store's date_modified is in
                // seconds; the digit scaling below copes with either.
                if (dateModified == 0 && file.exists()) {
                    dateModified = file.lastModified();
                }
                if (size <= 0) {
                    size = (int) file.length();
                }
            }
            if (dateTaken <= 0) {
                // Scales dateModified to 13 digits to get milliseconds. For example, 1234567890
                // has 10 digits, so diff is 3 and dateTaken becomes 1234567890000. A 13-digit
                // value is used as is, a longer one leaves dateTaken unchanged, and a zero
                // dateModified gives 0.
                int diff = 13 - String.valueOf(dateModified).length();
                if (diff > 0) {
                    dateTaken = dateModified * (long) Math.pow(10, diff);
                } else if (diff == 0) {
                    dateTaken = dateModified;
                }
            }
            item.dateTaken = dateTaken;
            item.dateModified = dateModified;
            item.size = size;
            // Location columns are read only below Android Q, the same condition under which
            // bindColumnIndexes binds them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                item.latitude = cursor.getDouble(VideoItem.columnIndex14);
                item.longitude = cursor.getDouble(VideoItem.columnIndex15);
            }
            if (recycleBinCursor) {
                // Marks the item as backed by a recycle-bin copy, which VideoItem.getUri and
                // getShareUri consult.
                item.hasCachedFile = true;
                item.rotation = cursor.getInt(VideoItem.columnIndex16);
                // The int is widened before multiplying so the millisecond value cannot overflow:
                // an expiry of 1234567890 becomes 1234567890000.
                item.trashDate = ((long) item.rotation) * 1000L;
            }
            return item;
        } catch (IllegalStateException | CursorIndexOutOfBoundsException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            // Only these exception types are caught; any other one from the cursor or the file
            // checks propagates to the caller.
            Log.d("VideoCursorParser", e.getClass().getSimpleName() + " " + e.getMessage());
        }
        return null;
    }

    /**
     * Indexes are static and bound only while still -1, so every cursor must share one column
     * layout until they are reset.
     */
    public static void bindColumnIndexes(@NonNull Cursor cursor, boolean recycleBinCursor) {
        // getColumnIndex returns -1 for a column the cursor lacks, so such an index stays unbound
        // and is looked up again on each call.
        if (VideoItem.columnIndex == -1) {
            VideoItem.columnIndex = cursor.getColumnIndex("_id");
        }
        if (VideoItem.columnIndex0 == -1) {
            VideoItem.columnIndex0 = cursor.getColumnIndex("title");
        }
        if (VideoItem.columnIndex1 == -1) {
            VideoItem.columnIndex1 = cursor.getColumnIndex("_display_name");
        }
        if (VideoItem.columnIndex2 == -1) {
            VideoItem.columnIndex2 = cursor.getColumnIndex("mime_type");
        }
        if (VideoItem.columnIndex3 == -1) {
            VideoItem.columnIndex3 = cursor.getColumnIndex("bucket_id");
        }
        if (VideoItem.columnIndex4 == -1) {
            VideoItem.columnIndex4 = cursor.getColumnIndex("bucket_display_name");
        }
        if (VideoItem.columnIndex5 == -1) {
            VideoItem.columnIndex5 = cursor.getColumnIndex("datetaken");
        }
        if (VideoItem.columnIndex6 == -1) {
            VideoItem.columnIndex6 = cursor.getColumnIndex("date_added");
        }
        if (VideoItem.columnIndex7 == -1) {
            VideoItem.columnIndex7 = cursor.getColumnIndex("date_modified");
        }
        if (VideoItem.columnIndex8 == -1) {
            VideoItem.columnIndex8 = cursor.getColumnIndex("width");
        }
        if (VideoItem.columnIndex9 == -1) {
            VideoItem.columnIndex9 = cursor.getColumnIndex("height");
        }
        if (VideoItem.columnIndex10 == -1) {
            VideoItem.columnIndex10 = cursor.getColumnIndex("_size");
        }
        if (VideoItem.columnIndex11 == -1) {
            VideoItem.columnIndex11 = cursor.getColumnIndex("_data");
        }
        if (VideoItem.columnIndex12 == -1) {
            VideoItem.columnIndex12 = cursor.getColumnIndex("duration");
        }
        if (VideoItem.columnIndex13 == -1) {
            VideoItem.columnIndex13 = cursor.getColumnIndex("resolution");
        }
        // Location indexes are bound only below Android Q; on newer levels they stay -1 and are
        // never read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (VideoItem.columnIndex14 == -1) {
                VideoItem.columnIndex14 = cursor.getColumnIndex("latitude");
            }
            if (VideoItem.columnIndex15 == -1) {
                VideoItem.columnIndex15 = cursor.getColumnIndex("longitude");
            }
        }
        // date_expires is looked up only for recycle-bin cursors, so a normal cursor parsed first
        // leaves columnIndex16 at -1 for a later recycle-bin cursor to bind.
        if (recycleBinCursor && VideoItem.columnIndex16 == -1) {
            VideoItem.columnIndex16 = cursor.getColumnIndex("date_expires");
        }
    }
}
