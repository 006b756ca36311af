/*
 * Represents one picture row of the media provider's external images collection and adds an
 * orientation value to the fields MediaItem holds. The static PROJECTION lists the columns to
 * query and is chosen once, at class load, from the scoped-storage flag. The static column indexes
 * are shared by every instance. An item can be copied, parceled and turned back into ContentValues
 * for inserting. Its Uri methods choose between a private file, a recycle-bin file and the
 * provider row, and delete removes both the provider row and the file on disk.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.measurement.m3_2;

import app.cache.key.VersionedKey;
import kotlin.jvm.internal.Intrinsics;
import config.FeatureFlags;

import java.io.File;
import java.util.ArrayList;

public class ImageItem extends MediaItem {
    /**
     * Fixed at class load, so a later change of the scoped-storage flag does not change which
     * columns are listed.
     */
    public static final String[] PROJECTION;
    /**
     * Column indexes shared by all ImageItem instances; each starts at -1, the value
     * Cursor.getColumnIndex returns for a column that is absent.
     */
    public static int idColumn = -1;
    public static int titleColumn = -1;
    public static int displayNameColumn = -1;
    public static int mimeTypeColumn = -1;
    public static int bucketIdColumn = -1;
    public static int bucketDisplayNameColumn = -1;
    public static int dateTakenColumn = -1;
    public static int dateAddedColumn = -1;
    public static int dateModifiedColumn = -1;

    public static int widthColumn = -1;

    public static int heightColumn = -1;

    public static int orientationColumn = -1;

    public static int sizeColumn = -1;

    public static int dataColumn = -1;

    public static int latitudeColumn = -1;

    public static int longitudeColumn = -1;

    public static int expiresColumn = -1;
    /**
     * The value of the provider's orientation column; it takes part in equals, the cache key and
     * the parcel.
     */
    public int orientation;
    public static final MediaItemCreator CREATOR = new MediaItemCreator();

    static {
        // Starts from the base columns. Under scoped storage only date_expires is appended,
        // otherwise latitude and longitude are appended, so the array's length and its trailing
        // columns differ between the two modes.
        ArrayList list = m3_2.g(new String[]{"_id", "title", "_display_name", "mime_type", "bucket_id", "bucket_display_name", "datetaken", "date_added", "date_modified", "width", "height", "orientation", "_size", "_data"});
        String[] projection;
        if (FeatureFlags.isScopedStorage()) {
            list.add("date_expires");
            projection = (String[]) list.toArray(new String[0]);
        } else {
            if (!FeatureFlags.isScopedStorage()) {
                list.add("latitude");
                list.add("longitude");
            }
            projection = (String[]) list.toArray(new String[0]);
        }
        PROJECTION = projection;
    }

    public ImageItem(int id) {
        super(id);
    }

    /**
     * The MediaItem copy constructor copies the shared fields; only orientation is added here.
     */
    public ImageItem(ImageItem imageItem) {
        super(imageItem);
        Intrinsics.checkNotNullParameter(imageItem, "other");
        this.orientation = imageItem.orientation;
    }


    /**
     * Reads orientation last because writeToParcel writes it after every MediaItem field.
     */
    public ImageItem(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.orientation = parcel.readInt();
    }

    /**
     * The result depends only on the file step: a null filePath returns false even when the
     * provider row was removed, and a file that is already gone counts as success.
     */
    @Override // app.media4.Deletable
    public boolean delete(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int i = -1;
        try {
            // Deletes the row by id from the external images collection; delete returns a row
            // count of zero or more, so i stays -1 only when the call threw.
            i = contentResolver.delete(uri, "_id=?", new String[]{String.valueOf(this.mediaId)});
        } catch (Exception e) {
            Intrinsics.checkNotNull(e.getMessage());
        }
        if (i == -1) {
            com.google.android.material.datepicker.f_2.t("RemoteException 2 delete : ", this.filePath, "msg");
        }
        String str = this.filePath;
        if (str == null) {
            return false;
        }
        File file = new File(str);
        if (!file.exists() || file.delete()) {
            return true;
        }
        com.google.android.material.datepicker.f_2.t("File.delete failed : ", this.filePath, "msg");
        return false;
    }

    /**
     * Builds a new ImageItem through the copy constructor instead of Object.clone, so it carries
     * the same fields that copy() carries.
     */
    @Override // java.lang.Object
    public final Object clone() {
        return new ImageItem(this);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * When MediaItem equality holds and obj is an ImageItem, orientation must also match; in every
     * other case the parent's answer is returned unchanged.
     */
    @Override // app.media4.MediaItem, java.lang.Object
    public final boolean equals(Object obj) {
        boolean isEqual = super.equals(obj);
        return isEqual && obj instanceof ImageItem ? ((ImageItem) obj).orientation == this.orientation : isEqual;
    }

    @Override // app.media4.MediaItem
    public final MediaItem copy() {
        return new ImageItem(this);
    }

    /**
     * Keys are MediaStore column names, so the result can go straight into an insert or update on
     * the images collection.
     */
    @Override // app.media4.MediaItem
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Integer.valueOf(this.mediaId));
        contentValues.put("title", this.title);
        contentValues.put("_display_name", this.displayName);
        contentValues.put("mime_type", this.mimeType);
        // With a bucketId of 0, no bucket_id is written and the _id put above is removed, so such
        // values carry neither key.
        if (Math.abs(this.bucketId) > 0) {
            contentValues.put("bucket_id", Integer.valueOf(this.bucketId));
        } else {
            contentValues.remove("_id");
        }
        contentValues.put("bucket_display_name", this.bucketDisplayName);
        contentValues.put("datetaken", Long.valueOf(this.dateTaken));
        contentValues.put("date_added", Long.valueOf(this.dateAdded));
        contentValues.put("date_modified", Long.valueOf(this.dateModified));
        contentValues.put("width", Integer.valueOf(this.width));
        contentValues.put("height", Integer.valueOf(this.height));
        // Latitude and longitude are written only below API 29 (Android 10).
        if (Build.VERSION.SDK_INT < 29) {
            contentValues.put("latitude", Double.valueOf(this.latitude));
            contentValues.put("longitude", Double.valueOf(this.longitude));
        }
        contentValues.put("orientation", Integer.valueOf(this.orientation));
        contentValues.put("_size", Integer.valueOf(this.size));
        return contentValues;
    }

    /**
     * The key is made from dateModified, mimeType and orientation only; neither the media id nor
     * the path is part of it.
     */
    @Override // app.media4.MediaItem
    public final VersionedKey getCacheKey() {
        return new VersionedKey(this.dateModified, this.mimeType, this.orientation);
    }

    /**
     * For example, mediaId 42 gives EXTERNAL_CONTENT_URI followed by the path segment 42.
     */
    @Override // app.media4.MediaItem
    public final Uri getPlaybackUri() {
        Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId));
        Intrinsics.checkNotNullExpressionValue(withAppendedPath, "withAppendedPath(\n      … mediaId.toString()\n        )");
        return withAppendedPath;
    }

    @Override // app.media4.MediaItem
    public final Uri getCollectionUri() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        return uri;
    }

    /**
     * A private item wins over a recycled one because hasLocalFile is tested first; null is
     * returned when the path chosen for that case is null.
     */
    @Override // app.media4.MediaItem
    public Uri getUri() {
        Uri uri;
        if (this.hasLocalFile) {
            String str = this.localPath;
            if (str == null) {
                return null;
            }
            uri = Uri.fromFile(new File(str));
        } else if (this.hasCachedFile) {
            // Under scoped storage a recycled picture is still reached through its provider row by
            // id; otherwise the file in the recycle bin is used.
            if (FeatureFlags.isScopedStorage()) {
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId));
            } else {
                String path;
                if (this.hasCachedFile) {
                    path = this.recycleBinPath;
                } else {
                    path = this.localPath;
                }
                if (path == null) {
                    return null;
                }
                uri = Uri.fromFile(new File(path));
            }
        } else {
            // Items that are neither private nor recycled resolve to their provider row.
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId));
        }
        return uri;
    }

    /**
     * Makes the same choice of source as getUri, but local files are wrapped by FileProvider under
     * the authority package name plus .fileprovider, which must match a provider declared in the
     * manifest; getUriForFile throws IllegalArgumentException for a file outside that provider's
     * configured roots.
     */
    @Override // app.media4.MediaItem
    public Uri getShareUri(Context context) {
        Uri uri;
        if (this.hasLocalFile) {
            if (this.localPath == null) {
                return null;
            }
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(this.localPath));
        } else if (this.hasCachedFile) {
            if (FeatureFlags.isScopedStorage()) {
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId));
            } else {
                String str = this.recycleBinPath;
                if (str == null) {
                    return null;
                }
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(str));
            }
        } else {
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId));
        }
        return uri;
    }

    /**
     * Parent fields go first and orientation last; the Parcel constructor reads them in the same
     * order, so a change here must be mirrored there.
     */
    @Override // app.media4.MediaItem, app.media4.MediaBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.orientation);
    }
}
