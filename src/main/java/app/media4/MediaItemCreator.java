/*
 * Turns media-store rows and parcels into ImageItem objects. fromCursor first caches column
 * indexes in static ImageItem fields through bindColumnIndexes, then reads one row. It fills
 * missing dates and sizes from the file on disk and swaps width and height for quarter-turn
 * orientations. It adds location on older Android versions and expiry data for recycle-bin rows.
 * Any of the four caught runtime exceptions yields null instead of an item.
 */
package app.media4;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ImageItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ImageItem[size];
    }

    public static ImageItem fromCursor(@NonNull Cursor cursor, boolean recycleBinCursor) {
        try {
            bindColumnIndexes(cursor, recycleBinCursor);

            // bindColumnIndexes pairs each static index with a different column than its name
            // suggests, e.g. bucketIdColumn with _data, dateAddedColumn with datetaken and
            // widthColumn with date_modified, and each local below is named after its field, not
            // its column.
            int id = cursor.getInt(ImageItem.idColumn);
            String title = cursor.getString(ImageItem.titleColumn);
            String displayName = cursor.getString(ImageItem.displayNameColumn);
            String mimeType = cursor.getString(ImageItem.mimeTypeColumn);
            String bucketId = cursor.getString(ImageItem.bucketIdColumn);
            int bucketDisplayName = cursor.getInt(ImageItem.bucketDisplayNameColumn);
            String dateTaken = cursor.getString(ImageItem.dateTakenColumn);
            long dateAdded = cursor.getLong(ImageItem.dateAddedColumn);
            long dateModified = cursor.getLong(ImageItem.dateModifiedColumn);
            long widthColumn = cursor.getLong(ImageItem.widthColumn);
            int heightColumn = cursor.getInt(ImageItem.heightColumn);
            int orientationColumn = cursor.getInt(ImageItem.orientationColumn);
            int sizeColumn = cursor.getInt(ImageItem.sizeColumn);
            int dataColumn = cursor.getInt(ImageItem.dataColumn);
            File file = null;
            // The local bucketId holds the _data file path. When it is present, a zero
            // date_modified is replaced by the file's lastModified time in milliseconds, and a
            // non-positive _size by the file's length.
            if (bucketId != null) {
                file = new File(bucketId);
                if (widthColumn == 0 && file.exists()) {
                    widthColumn = file.lastModified();
                }
                if (heightColumn <= 0) {
                    heightColumn = (int) file.length();
                }
            }
            // A missing datetaken is derived from date_modified by padding it with powers of ten
            // to 13 digits: 1234567890 has 10 digits, so diff is 3 and the result is
            // 1234567890000. A value already 13 digits long is used as is, and a longer one leaves
            // the local dateAdded unchanged.
            if (dateAdded <= 0) {
                int diff = 13 - String.valueOf(widthColumn).length();
                if (diff > 0) {
                    dateAdded = widthColumn * (long) Math.pow(10, diff);
                } else if (diff == 0) {
                    dateAdded = widthColumn;
                }
            }
            // The local dataColumn holds orientation. 90 / 90 = 1 and 270 / 90 = 3 are odd, so
            // width and height are swapped; 0 and 180 keep them.
            if (((dataColumn / 90)) % 2 == 1) {
                int tmp = orientationColumn;
                orientationColumn = sizeColumn;
                sizeColumn = tmp;
            }

            // Fields are filled from the column values, e.g. bucketId from bucket_id, dateModified
            // from date_modified, size from _size and filePath from _data.
            ImageItem mediaItem = new ImageItem(id);
            mediaItem.title = title;
            mediaItem.displayName = displayName;
            mediaItem.mimeType = mimeType;
            mediaItem.bucketId = bucketDisplayName;
            mediaItem.bucketDisplayName = dateTaken;
            mediaItem.dateTaken = dateAdded;
            mediaItem.dateAdded = dateModified;
            mediaItem.dateModified = widthColumn;
            mediaItem.width = orientationColumn;
            mediaItem.height = sizeColumn;
            mediaItem.orientation = dataColumn;
            mediaItem.size = heightColumn;
            mediaItem.filePath = bucketId;
            // Location columns are only bound and read below Android Q; on newer versions latitude
            // and longitude are left untouched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                double tempLatitude = cursor.getDouble(ImageItem.latitudeColumn);
                double tempLongitude = cursor.getDouble(ImageItem.longitudeColumn);
                mediaItem.latitude = tempLatitude;
                mediaItem.longitude = tempLongitude;
            }
            if (recycleBinCursor) {
                mediaItem.hasCachedFile = true;
                // For recycle-bin rows, date_expires is kept in rotation as seconds and multiplied
                // by 1000 into trashDate, e.g. 1500 gives 1500000 milliseconds.
                mediaItem.rotation = cursor.getInt(ImageItem.expiresColumn);
                mediaItem.trashDate = ((long) mediaItem.rotation) * 1000L;
            }

            return mediaItem;
        } catch (IllegalStateException e) {
            com.google.android.material.datepicker.f_2.t("IllegalStateException ", e.getMessage(), "msg");
        } catch (CursorIndexOutOfBoundsException e) {
            com.google.android.material.datepicker.f_2.t("CursorIndexOutOfBoundsException  ", e.getMessage(), "msg");
        } catch (NullPointerException e) {
            com.google.android.material.datepicker.f_2.t("NullPointerException ", e.getMessage(), "msg");
        } catch (ArrayIndexOutOfBoundsException e) {
            com.google.android.material.datepicker.f_2.t("ArrayIndexOutOfBoundsException ", e.getMessage(), "msg");
        }
        // Reached only after one of the caught exceptions; other exception types propagate to the
        // caller.
        return null;
    }

    /**
     * Each index is looked up only while it is still -1, so the first cursor's layout is reused by
     * every later call. getColumnIndex returns -1 for an absent column, which leaves that index to
     * be retried next time. All cursors passed here must share one column order.
     */
    public static void bindColumnIndexes(@NonNull Cursor cursor, boolean recycleBinCursor) {
        if (ImageItem.idColumn == -1) {
            ImageItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (ImageItem.titleColumn == -1) {
            ImageItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (ImageItem.displayNameColumn == -1) {
            ImageItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (ImageItem.mimeTypeColumn == -1) {
            ImageItem.mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        if (ImageItem.bucketIdColumn == -1) {
            ImageItem.bucketIdColumn = cursor.getColumnIndex("_data");
        }
        if (ImageItem.bucketDisplayNameColumn == -1) {
            ImageItem.bucketDisplayNameColumn = cursor.getColumnIndex("bucket_id");
        }
        if (ImageItem.dateTakenColumn == -1) {
            ImageItem.dateTakenColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (ImageItem.dateAddedColumn == -1) {
            ImageItem.dateAddedColumn = cursor.getColumnIndex("datetaken");
        }
        if (ImageItem.dateModifiedColumn == -1) {
            ImageItem.dateModifiedColumn = cursor.getColumnIndex("date_added");
        }
        if (ImageItem.widthColumn == -1) {
            ImageItem.widthColumn = cursor.getColumnIndex("date_modified");
        }
        if (ImageItem.heightColumn == -1) {
            ImageItem.heightColumn = cursor.getColumnIndex("_size");
        }
        if (ImageItem.orientationColumn == -1) {
            ImageItem.orientationColumn = cursor.getColumnIndex("width");
        }
        if (ImageItem.sizeColumn == -1) {
            ImageItem.sizeColumn = cursor.getColumnIndex("height");
        }
        if (ImageItem.dataColumn == -1) {
            ImageItem.dataColumn = cursor.getColumnIndex("orientation");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ImageItem.latitudeColumn == -1) {
                ImageItem.latitudeColumn = cursor.getColumnIndex("latitude");
            }
            if (ImageItem.longitudeColumn == -1) {
                ImageItem.longitudeColumn = cursor.getColumnIndex("longitude");
            }
        }
        // date_expires is only bound for recycle-bin cursors, and fromCursor only reads it in that
        // case.
        if (recycleBinCursor) {
            if (ImageItem.expiresColumn == -1) {
                ImageItem.expiresColumn = cursor.getColumnIndex("date_expires");
            }
        }
    }
}
