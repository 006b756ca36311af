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
import app.runtime.Intrinsics;
import app.util.FeatureFlags;

import java.io.File;
import java.util.ArrayList;

/**
 * Media-store image entry. It adds orientation to MediaItem, and that field takes part in
 * equality, parcelling and the cache key.
 */
public class ImageItem extends MediaItem {
    public static final String[] PROJECTION;
    public static int mIdColumn = -1;
    public static int mTitle = -1;
    public static int mDisplayNameColumn = -1;
    public static int mMimeTypeColumn = -1;
    public static int mBucketIdColumn = -1;
    public static int mBucketNameColumn = -1;
    public static int mDateTakenColumn = -1;
    public static int mDateAddedColumn = -1;
    public static int mDateModifiedColumn = -1;

    public static int mWidthColumn = -1;

    public static int mHeightColumn = -1;

    public static int mOrientationColumn = -1;

    public static int mSizeColumn = -1;

    public static int mDataColumn = -1;

    public static int mLatitudeColumn = -1;

    public static int mLongitudeColumn = -1;

    public static int mExpiresColumn = -1;
    public int mOrientation;
    public static final MediaItemCreator CREATOR = new MediaItemCreator();

    static {
        // The list gets more columns added below, so it must accept add.
        ArrayList list = m3_2.g(new String[]{"_id", "title", "_display_name", "mime_type", "bucket_id", "bucket_display_name", "datetaken", "date_added", "date_modified", "width", "height", "orientation", "_size", "_data"});
        String[] projection;
        // With scoped storage the projection gains date_expires; otherwise it gains latitude and
        // longitude.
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

    public ImageItem(ImageItem imageItem) {
        super(imageItem);
        Intrinsics.checkNotNullParameter(imageItem, "other");
        this.mOrientation = imageItem.mOrientation;
    }


    /**
     * Reads the MediaItem fields first and orientation last, which is the order writeToParcel
     * writes them.
     */
    public ImageItem(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.mOrientation = parcel.readInt();
    }

    @Override // app.media4.Deletable
    public boolean delete(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int i = -1;
        try {
            // Removes the media-store row by id. If the call throws, i stays -1 and the path is
            // logged.
            i = contentResolver.delete(uri, "_id=?", new String[]{String.valueOf(this.mId)});
        } catch (Exception e) {
            Intrinsics.checkNotNull(e.getMessage());
        }
        if (i == -1) {
            com.google.android.material.datepicker.f_2.t("RemoteException 2 delete : ", this.mFilePath, "msg");
        }
        // The return value reflects only the file on disk. A null mFilePath returns false even
        // when the row was removed.
        String str = this.mFilePath;
        if (str == null) {
            return false;
        }
        File file = new File(str);
        // A file that is already gone counts as deleted.
        if (!file.exists() || file.delete()) {
            return true;
        }
        com.google.android.material.datepicker.f_2.t("File.delete failed : ", this.mFilePath, "msg");
        return false;
    }

    @Override // java.lang.Object
    public final Object clone() {
        return new ImageItem(this);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // app.media4.MediaItem, java.lang.Object
    public final boolean equals(Object obj) {
        boolean isEqual = super.equals(obj);
        // Orientation is compared only when the base comparison passed and obj is also an
        // ImageItem.
        return isEqual && obj instanceof ImageItem ? ((ImageItem) obj).mOrientation == this.mOrientation : isEqual;
    }

    @Override // app.media4.MediaItem
    public final MediaItem duplicate() {
        return new ImageItem(this);
    }

    @Override // app.media4.MediaItem
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Integer.valueOf(this.mId));
        contentValues.put("title", this.mRawTitle);
        contentValues.put("_display_name", this.mDisplayName);
        contentValues.put("mime_type", this.mimeType);
        // A zero bucket id leaves out both bucket_id and _id.
        if (Math.abs(this.mBucketId) > 0) {
            contentValues.put("bucket_id", Integer.valueOf(this.mBucketId));
        } else {
            contentValues.remove("_id");
        }
        contentValues.put("bucket_display_name", this.mBucketName);
        contentValues.put("datetaken", Long.valueOf(this.mDateTaken));
        contentValues.put("date_added", Long.valueOf(this.mDateAdded));
        contentValues.put("date_modified", Long.valueOf(this.mDateModified));
        contentValues.put("width", Integer.valueOf(this.mWidth));
        contentValues.put("height", Integer.valueOf(this.mHeight));
        // Latitude and longitude are written only below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            contentValues.put("latitude", Double.valueOf(this.mLatitude));
            contentValues.put("longitude", Double.valueOf(this.mLongitude));
        }
        contentValues.put("orientation", Integer.valueOf(this.mOrientation));
        contentValues.put("_size", Integer.valueOf(this.mSize));
        return contentValues;
    }

    @Override // app.media4.MediaItem
    public final VersionedKey getCacheKey() {
        // The key depends only on modified date, mime type and orientation. Changing any of them
        // yields a different key input.
        return new VersionedKey(this.mDateModified, this.mimeType, this.mOrientation);
    }

    @Override // app.media4.MediaItem
    public final Uri getContentUri() {
        Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mId));
        Intrinsics.checkNotNullExpressionValue(withAppendedPath, "withAppendedPath(\n      … mId.toString()\n        )");
        return withAppendedPath;
    }

    @Override // app.media4.MediaItem
    public final Uri getCollectionUri() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
        return uri;
    }

    @Override // app.media4.MediaItem
    public Uri getFileUri() {
        Uri uri;
        // Local items resolve to their local file, and a null local path gives null. Cached items
        // resolve by id under scoped storage and to the cache file otherwise. Anything else
        // resolves by id.
        if (this.mIsLocal) {
            String str = this.mLocalPath;
            if (str == null) {
                return null;
            }
            uri = Uri.fromFile(new File(str));
        } else if (this.mIsCached) {
            if (FeatureFlags.isScopedStorage()) {
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mId));
            } else {
                String path;
                if (this.mIsCached) {
                    path = this.mCachePath;
                } else {
                    path = this.mLocalPath;
                }
                if (path == null) {
                    return null;
                }
                uri = Uri.fromFile(new File(path));
            }
        } else {
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mId));
        }
        return uri;
    }

    @Override // app.media4.MediaItem
    public Uri getShareUri(Context context) {
        Uri uri;
        if (this.mIsLocal) {
            // The authority is the package name plus ".fileprovider", so it has to match the
            // provider the app declares.
            uri = FileProvider.c(context, new File(this.mLocalPath), context.getPackageName() + ".fileprovider");
        } else if (this.mIsCached) {
            if (FeatureFlags.isScopedStorage()) {
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mId));
            } else {
                String str = this.mCachePath;
                if (str == null) {
                    return null;
                }
                uri = FileProvider.c(context, new File(str), context.getPackageName() + ".fileprovider");
            }
        } else {
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mId));
        }
        return uri;
    }

    @Override // app.media4.MediaItem, app.media4.MediaBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The super fields must go first so that the parcel constructor reads them back in the
        // same order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.mOrientation);
    }
}
