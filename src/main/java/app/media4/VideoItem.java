/*
 * Represents one media-store video and can store, delete, locate and parcel itself.
 * VideoCursorParser reads rows through its static PROJECTION and column indexes, and CREATOR
 * rebuilds items from parcels written by writeToParcel. The copy constructor adds duration and
 * resolution to what MediaItem's copy constructor takes, and both copy and clone go through it.
 * Its URIs come from a local file, a recycle-bin copy or the media-store row, in that order of
 * preference.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.cache.key.VersionedKey;
import config.FeatureFlags;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Media-store video entry, the sibling of ImageItem. It adds the duration (ms) and the resolution
 * text to MediaItem; both take part in parcelling, and the duration in equality.
 */
public class VideoItem extends MediaItem {
    /**
     * Built once in the static block: fifteen fixed columns, then date_expires under scoped
     * storage, or latitude and longitude otherwise.
     */
    public static final String[] PROJECTION;
    /** The same array as PROJECTION. */
    public static final String[] projection;
    /**
     * Column indexes of the last parsed cursor, bound while still -1 (see VideoCursorParser):
     * _id, title, _display_name, mime_type, bucket_id, bucket_display_name, datetaken,
     * date_added, date_modified, width, height, _size, _data, duration, resolution, latitude,
     * longitude, date_expires.
     */
    public static int columnIndex = -1;
    public static int columnIndex0 = -1;
    public static int columnIndex1 = -1;
    public static int columnIndex2 = -1;
    public static int columnIndex3 = -1;
    public static int columnIndex4 = -1;
    public static int columnIndex5 = -1;
    public static int columnIndex6 = -1;
    public static int columnIndex7 = -1;
    public static int columnIndex8 = -1;
    public static int columnIndex9 = -1;
    public static int columnIndex10 = -1;
    public static int columnIndex11 = -1;
    public static int columnIndex12 = -1;
    public static int columnIndex13 = -1;
    public static int columnIndex14 = -1;
    public static int columnIndex15 = -1;
    public static int columnIndex16 = -1;
    /**
     * Android finds a Parcelable's creator through this static field named CREATOR; it returns
     * VideoItem instances.
     */
    public static final VideoCursorParser CREATOR = new VideoCursorParser();

    public long duration;
    public String resolution;

    static {
        ArrayList list = CollectionsKt.arrayListOf(new String[]{"_id", "title", "_display_name", "mime_type", "bucket_id", "bucket_display_name", "datetaken", "date_added", "date_modified", "width", "height", "_size", "_data", "duration", "resolution"});
        // As for images: scoped storage reads the trash expiry, older systems the location.
        if (FeatureFlags.isScopedStorage()) {
            list.add("date_expires");
        } else {
            list.add("latitude");
            list.add("longitude");
        }
        PROJECTION = (String[]) list.toArray(new String[0]);
        projection = PROJECTION;
    }

    public VideoItem(int id) {
        super(id);
    }

    public VideoItem(VideoItem videoItem) {
        super(videoItem);
        Intrinsics.checkNotNullParameter(videoItem, "other");
        this.duration = videoItem.duration;
        this.resolution = videoItem.resolution;
    }

    public VideoItem(Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.duration = parcel.readLong();
        this.resolution = parcel.readString();
    }

    @Override // app.media4.Deletable
    public boolean delete(ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        // -1 marks a delete call that threw, since ContentResolver.delete itself returns a row
        // count of zero or more.
        int i = -1;
        try {
            i = contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(this.mediaId)});
        } catch (Exception e) {
            Log.d("VideoItem", "delete : " + e.getMessage());
        }
        if (i == -1) {
            Log.d("VideoItem", "RemoteException 2 delete : " + this.filePath);
        }
        // As for images, the result reflects the file on disk.
        String str = this.filePath;
        // The file outcome alone decides the result: a removed row with a null path still returns
        // false, and a failed row delete can still return true.
        if (str == null) {
            return false;
        }
        File file = new File(str);
        // A file that is already gone counts as deleted.
        if (!file.exists() || file.delete()) {
            return true;
        }
        Log.d("VideoItem", "File.delete failed : " + this.filePath);
        return false;
    }

    @Override // java.lang.Object
    public Object clone() {
        // Builds a new object through the copy constructor instead of calling super.clone().
        return new VideoItem(this);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // app.media4.MediaItem, java.lang.Object
    public boolean equals(Object obj) {
        // Durations are compared only when MediaItem's equality holds and the other object is a
        // VideoItem; otherwise the MediaItem result stands, so two VideoItems that differ only in
        // duration are unequal.
        boolean isEqual = super.equals(obj);
        return isEqual && obj instanceof VideoItem ? ((VideoItem) obj).duration == this.duration : isEqual;
    }

    @Override // app.media4.MediaItem
    public MediaItem copy() {
        return new VideoItem(this);
    }

    @Override // app.media4.MediaItem
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Integer.valueOf(this.mediaId));
        contentValues.put("title", this.title);
        contentValues.put("_display_name", this.displayName);
        contentValues.put("mime_type", this.mimeType);
        // A bucketId of zero writes no bucket_id and also removes _id, so the values then carry no
        // row id.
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
        // Location columns are written only below API 29, matching the levels at which the cursor
        // parser reads them.
        if (Build.VERSION.SDK_INT < 29) {
            contentValues.put("latitude", Double.valueOf(this.latitude));
            contentValues.put("longitude", Double.valueOf(this.longitude));
        }
        contentValues.put("duration", Long.valueOf(this.duration));
        contentValues.put("resolution", this.resolution);
        contentValues.put("_size", Integer.valueOf(this.size));
        return contentValues;
    }

    @Override // app.media4.MediaItem
    public VersionedKey getCacheKey() {
        // The key changes whenever dateModified or mimeType changes, so a later modification time
        // yields a different key.
        return new VersionedKey(this.dateModified, this.mimeType, 0);
    }

    @Override // app.media4.MediaItem
    public Uri getPlaybackUri() {
        // The row's content URI: the video collection URI with mediaId appended as the last
        // segment.
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(this.mediaId));
    }

    @Override // app.media4.MediaItem
    public Uri getCollectionUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override // app.media4.MediaItem
    public Uri getUri() {
        // Same rules as ImageItem: the local copy, then the cached copy, else the media-store row.
        if (this.hasLocalFile) {
            // A set flag with a null path returns null rather than falling back to the media-store
            // row.
            return this.localPath == null ? null : Uri.fromFile(new File(this.localPath));
        }
        // Under scoped storage the recycle-bin file path is skipped and the media-store row is
        // used instead.
        if (this.hasCachedFile && !FeatureFlags.isScopedStorage()) {
            return this.recycleBinPath == null ? null : Uri.fromFile(new File(this.recycleBinPath));
        }
        return getPlaybackUri();
    }

    @Override // app.media4.MediaItem
    public Uri getShareUri(Context context) {
        // Files are shared through a FileProvider whose authority is the package name plus
        // .fileprovider; the media-store fallback is already a content URI.
        String authority = context.getPackageName() + ".fileprovider";
        if (this.hasLocalFile) {
            return this.localPath == null ? null : FileProvider.getUriForFile(context, authority, new File(this.localPath));
        }
        if (this.hasCachedFile && !FeatureFlags.isScopedStorage()) {
            return this.recycleBinPath == null ? null : FileProvider.getUriForFile(context, authority, new File(this.recycleBinPath));
        }
        return getPlaybackUri();
    }

    @Override // app.media4.MediaItem, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The field order must match VideoItem(Parcel): MediaItem's fields, then duration, then
        // resolution; reordering either side misreads every later value.
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.duration);
        parcel.writeString(this.resolution);
    }
}
