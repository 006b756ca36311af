/*
 * Base class for a picture or video known to the media provider. It holds the provider id,
 * metadata, a favorite flag and the paths used while the item sits in private storage or the
 * recycle bin. Subclasses supply the collection, content values, cache key and Uris, while this
 * class handles ordering, equality, copying and parceling. relocate moves the item's file out of
 * private storage or the recycle bin back to filePath, registers it again with the provider and
 * updates the DAO records. writeToParcel and the Parcel constructor must list fields in the same
 * order.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ok;

import app.cache.key.VersionedKey;
import app.common.MediaComparator;
import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.io.FileNameUtils;
import app.io.FileOps;
import app.json.bind.FileMover;
import kotlin.jvm.internal.Intrinsics;
import config.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;

public abstract class MediaItem extends MediaBase implements Cloneable, Deletable, Parcelable {
    public static final MediaComparator DATE_SORTER = new MediaComparator(9);
    public static final MediaComparator NAME_SORTER = new MediaComparator(3);
    public static final MediaComparator TYPE_SORTER = new MediaComparator(5);
    public static final MediaComparator TERTIARY_COMPARATOR = new MediaComparator(4);
    /**
     * Stays -1 until a recycle date is set; relocate resets it to 0 when the item leaves the
     * recycle bin.
     */
    public long trashDate = -1;
    /**
     * Defaults to -1; in this class it is only copied and parceled.
     */
    public int rotation = -1;
    public int mediaId;
    /**
     * Takes the id given at construction; relocate may change mediaId but never touches
     * originalId.
     */
    public int originalId;
    public String title;
    public String displayName;
    public String mimeType;
    public int width;
    public int height;
    /**
     * Held as an int, so sizes above Integer.MAX_VALUE bytes do not fit (see ofFile).
     */
    public int size;
    public String filePath;
    public int bucketId;
    public String bucketDisplayName;
    public double latitude;
    public double longitude;
    public boolean isFavorite;
    /**
     * Set together with localPath while the item is stored privately; a successful relocate clears
     * both.
     */
    public boolean hasLocalFile;
    public String localPath;
    /**
     * Set together with recycleBinPath while the item is in the recycle bin; a successful relocate
     * clears both and sets trashDate to 0.
     */
    public boolean hasCachedFile;
    public String recycleBinPath;
    public String secondaryPath;
    public String tertiaryPath;
    public String extra1;
    public String extra2;
    public String extra3;
    public int flags;
    public String tag;
    /** Whether the item is ticked in a selection list; cleared before a recycle-bin action. */
    public boolean isSelected;

    /**
     * The mediaYear, mediaMonth, mediaDay and mediaTimelineMonth columns under the names the
     * featured loader uses; they are held in signature, folderName, fileName and extension.
     */
    public final String getYear() {
        return signature;
    }

    public final void setYear(String year) {
        this.signature = year;
    }

    public final String getMonth() {
        return folderName;
    }

    public final void setMonth(String month) {
        this.folderName = month;
    }

    public final String getDay() {
        return fileName;
    }

    public final void setDay(String day) {
        this.fileName = day;
    }

    public final String getMediaMonth() {
        return extension;
    }

    public final void setMediaMonth(String mediaMonth) {
        this.extension = mediaMonth;
    }

    /**
     * The table's column names for the fields above, as the daily featured refresh
     * (RefreshDailyStats) reads them: private, privatePath, recycled, recycledDate, address, admin,
     * locality, thoroughfare, countryName, clickTimes, label, _data, mediaYear, mediaDay and
     * mediaTimelineMonth.
     */
    public final boolean isPrivate() {
        return hasLocalFile;
    }

    public final void setPrivate(boolean isPrivate) {
        this.hasLocalFile = isPrivate;
    }

    public final String getPrivatePath() {
        return localPath;
    }

    public final void setPrivatePath(String privatePath) {
        this.localPath = privatePath;
    }

    public final boolean isRecycled() {
        return hasCachedFile;
    }

    public final void setRecycled(boolean isRecycled) {
        this.hasCachedFile = isRecycled;
    }

    public final long getRecycledDate() {
        return trashDate;
    }

    public final void setRecycledDate(long recycledDate) {
        this.trashDate = recycledDate;
    }

    public final String getAddress() {
        return secondaryPath;
    }

    public final void setAddress(String address) {
        this.secondaryPath = address;
    }

    public final String getAdmin() {
        return tertiaryPath;
    }

    public final void setAdmin(String admin) {
        this.tertiaryPath = admin;
    }

    public final String getLocality() {
        return extra1;
    }

    public final void setLocality(String locality) {
        this.extra1 = locality;
    }

    public final String getThoroughfare() {
        return extra2;
    }

    public final void setThoroughfare(String thoroughfare) {
        this.extra2 = thoroughfare;
    }

    public final String getCountryName() {
        return extra3;
    }

    public final void setCountryName(String countryName) {
        this.extra3 = countryName;
    }

    public final int getClickTimes() {
        return flags;
    }

    public final void setClickTimes(int clickTimes) {
        this.flags = clickTimes;
    }

    public String getLabel() {
        return tag;
    }

    public void setLabel(String label) {
        this.tag = label;
    }

    public final void setPath(String path) {
        this.filePath = path;
    }

    public final String getMediaYear() {
        return signature;
    }

    public final void setMediaYear(String mediaYear) {
        this.signature = mediaYear;
    }

    public final String getMediaDay() {
        return fileName;
    }

    public final void setMediaDay(String mediaDay) {
        this.fileName = mediaDay;
    }

    public final String getMediaTimelineMonth() {
        return extension;
    }

    public final void setMediaTimelineMonth(String mediaTimelineMonth) {
        this.extension = mediaTimelineMonth;
    }

    public MediaItem() {
    }

    /**
     * Both ids start equal; mediaId may change later while originalId keeps this value.
     */
    public MediaItem(int i) {
        this();
        this.mediaId = i;
        this.originalId = i;
    }

    /**
     * A file that the media provider does not hold (one another app hands over): a video for a
     * video MIME type, else a picture, shown and shared by its path.
     */
    public static MediaItem ofFile(File file, String mimeType) {
        // A MIME type beginning with video, such as video/mp4, gives a PlainFileMediaItem;
        // image/jpeg, any other type or null gives a FileProviderMediaItem.
        MediaItem item = mimeType != null && mimeType.startsWith("video") ? new PlainFileMediaItem() : new FileProviderMediaItem();
        item.filePath = file.getPath();
        item.displayName = file.getName();
        item.title = file.getName();
        item.mimeType = mimeType;
        // The length is cast to int, so a file longer than 2,147,483,647 bytes wraps to a wrong
        // and possibly negative size.
        item.size = (int) file.length();
        item.dateModified = file.lastModified();
        return item;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any non-zero byte reads
     * back as true. isSelected is not in the parcel and starts false.
     */
    public MediaItem(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.dateTaken = parcel.readLong();
        this.dateAdded = parcel.readLong();
        this.dateModified = parcel.readLong();
        this.signature = parcel.readString();
        this.folderName = parcel.readString();
        this.fileName = parcel.readString();
        this.extension = parcel.readString();
        this.mediaId = parcel.readInt();
        this.originalId = parcel.readInt();
        this.title = parcel.readString();
        this.displayName = parcel.readString();
        this.mimeType = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.size = parcel.readInt();
        this.filePath = parcel.readString();
        this.bucketId = parcel.readInt();
        this.bucketDisplayName = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
        this.isFavorite = parcel.readByte() != 0;
        this.hasLocalFile = parcel.readByte() != 0;
        this.localPath = parcel.readString();
        this.hasCachedFile = parcel.readByte() != 0;
        this.trashDate = parcel.readLong();
        this.recycleBinPath = parcel.readString();
        this.secondaryPath = parcel.readString();
        this.tertiaryPath = parcel.readString();
        this.extra1 = parcel.readString();
        this.extra2 = parcel.readString();
        this.extra3 = parcel.readString();
        this.flags = parcel.readInt();
        this.rotation = parcel.readInt();
        this.tag = parcel.readString();
    }


    /**
     * Copies every parceled field, but originalId is taken from the other item's mediaId rather
     * than its originalId, and isSelected is not copied.
     */
    public MediaItem(MediaItem mediaItem) {
        this();
        Intrinsics.checkNotNullParameter(mediaItem, "other");
        this.mediaId = mediaItem.mediaId;
        this.originalId = mediaItem.mediaId;
        this.title = mediaItem.title;
        this.displayName = mediaItem.displayName;
        this.mimeType = mediaItem.mimeType;
        this.dateTaken = mediaItem.dateTaken;
        this.dateAdded = mediaItem.dateAdded;
        this.dateModified = mediaItem.dateModified;
        this.signature = mediaItem.signature;
        this.folderName = mediaItem.folderName;
        this.fileName = mediaItem.fileName;
        this.extension = mediaItem.extension;
        this.width = mediaItem.width;
        this.height = mediaItem.height;
        this.size = mediaItem.size;
        this.filePath = mediaItem.filePath;
        this.bucketId = mediaItem.bucketId;
        this.bucketDisplayName = mediaItem.bucketDisplayName;
        this.latitude = mediaItem.latitude;
        this.longitude = mediaItem.longitude;
        this.isFavorite = mediaItem.isFavorite;
        this.hasLocalFile = mediaItem.hasLocalFile;
        this.localPath = mediaItem.localPath;
        this.hasCachedFile = mediaItem.hasCachedFile;
        this.trashDate = mediaItem.trashDate;
        this.recycleBinPath = mediaItem.recycleBinPath;
        this.secondaryPath = mediaItem.secondaryPath;
        this.tertiaryPath = mediaItem.tertiaryPath;
        this.extra1 = mediaItem.extra1;
        this.extra2 = mediaItem.extra2;
        this.extra3 = mediaItem.extra3;
        this.flags = mediaItem.flags;
        this.rotation = mediaItem.rotation;
        this.tag = mediaItem.tag;
    }

    /**
     * Dates decide first, and equal dates fall back to the ids. For example, ids 10 and 7 give 3,
     * so the larger id sorts later. A non-MediaItem with an equal date always sorts before this
     * item.
     */
    @Override // app.media4.MediaBase
    public final int compareWith(MediaBase mediaBase) {
        Intrinsics.checkNotNullParameter(mediaBase, "other");
        int result = super.compareWith(mediaBase);
        if (result == 0) {
            if (mediaBase instanceof MediaItem) {
                result = this.mediaId - ((MediaItem) mediaBase).mediaId;
            } else {
                result = 1;
            }
        }
        return result;
    }

    @Override // app.media4.MediaBase, java.lang.Comparable
    public final int compareTo(Object obj) {
        return compareWith((MediaBase) obj);
    }

    /**
     * Requires the same mediaId. filePath is compared only when obj has one, so a null path on obj
     * matches any path here. The three timestamps, the favorite, private and recycled flags and
     * the tag must also match; title, size and the other paths are ignored.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        if (mediaItem.mediaId != this.mediaId) {
            return false;
        }
        String str = mediaItem.filePath;
        if (str != null && !Intrinsics.areEqual(str, this.filePath)) {
            return false;
        }
        return mediaItem.dateModified == this.dateModified && mediaItem.dateTaken == this.dateTaken && mediaItem.dateAdded == this.dateAdded && mediaItem.isFavorite == this.isFavorite && mediaItem.hasLocalFile == this.hasLocalFile && Intrinsics.areEqual(mediaItem.tag, this.tag) && mediaItem.hasCachedFile == this.hasCachedFile;
    }

    /**
     * Delegates to MediaBase, which returns Object's identity hash.
     */
    @Override // app.media4.MediaBase
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Restores a recycled or private item's file to filePath and registers it again with the media
     * provider. appMediaDao must be a MediaDao2, or the casts below throw ClassCastException. It
     * returns false when there is no source path or the first file or provider step fails; once
     * that step succeeds, it returns true.
     */
    public final boolean relocate(ContentResolver contentResolver, MediaDao appMediaDao) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(appMediaDao, "mAppMediaDao");
        // Under scoped storage, the new provider Uri comes from a helper call that receives the
        // source path, a relative directory and the item's current content values, instead of a
        // move by path.
        if (FeatureFlags.isScopedStorage()) {
            String sourcePath;
            boolean clearLocal;
            boolean clearCache;
            // The recycle bin takes priority, so an item that is both recycled and private is
            // restored from recycleBinPath. Its flag pair is cleared only after the helper returns
            // a Uri.
            if (this.hasCachedFile) {
                sourcePath = this.recycleBinPath;
                clearLocal = false;
                clearCache = true;
            } else if (this.hasLocalFile) {
                sourcePath = this.localPath;
                clearCache = false;
                clearLocal = true;
            } else {
                clearLocal = false;
                clearCache = false;
                sourcePath = null;
            }
            // Nothing is changed when there is no source or no target path.
            if (sourcePath == null || this.filePath == null) {
                return false;
            }
            File sourceFile = new File(sourcePath);
            String filePath = this.filePath;
            Intrinsics.checkNotNull(filePath);
            File targetFile = new File(filePath);
            boolean isImage = this instanceof ImageItem;
            // When no relative directory comes back, the standard Pictures directory is used, for
            // videos as well as pictures.
            String relativePath = ok.q(targetFile, "", isImage);
            if (relativePath == null) {
                relativePath = Environment.DIRECTORY_PICTURES;
            }
            Uri newUri;
            if (isImage) {
                Intrinsics.checkNotNullExpressionValue(relativePath, "dstPath");
                newUri = ok.s(contentResolver, sourcePath, relativePath, toContentValues());
            } else {
                Intrinsics.checkNotNullExpressionValue(relativePath, "dstPath");
                newUri = ok.u(contentResolver, sourcePath, relativePath, toContentValues());
            }
            // A null Uri returns false here and leaves the item unchanged.
            if (newUri == null) {
                return false;
            }
            if (clearLocal) {
                this.hasLocalFile = false;
                this.localPath = null;
            }
            if (clearCache) {
                this.hasCachedFile = false;
                this.recycleBinPath = null;
                this.trashDate = 0;
            }
            // The source file is deleted only after a new Uri has been obtained.
            FileOps.delete(sourceFile);
            // parseId reads the trailing numeric segment of the Uri, which is narrowed to int to
            // fit mediaId.
            int newId = (int) ContentUris.parseId(newUri);
            if (newId != this.mediaId) {
                // updateImage runs while mediaId still holds the old id; then the id is switched
                // and insertImage runs with the new one. Each DAO call sees mediaId as it is at
                // that moment, so the order matters.
                if (isImage) {
                    ImageItem imageItem = (ImageItem) this;
                    MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                    mediaDao2.updateImage(imageItem);
                    this.mediaId = newId;
                    mediaDao2.insertImage(imageItem);
                } else if (this instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) this;
                    MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                    mediaDao2.updateVideo(videoItem);
                    this.mediaId = newId;
                    mediaDao2.insertVideo(videoItem);
                }
            }
            // Reads back the bucket_id, _data and datetaken the provider recorded, so filePath
            // then holds the provider's path for the new row.
            Cursor query = contentResolver.query(newUri, new String[]{"bucket_id", "_data", "datetaken"}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    int bucketId = query.getInt(query.getColumnIndex("bucket_id"));
                    String data = query.getString(query.getColumnIndex("_data"));
                    long dateTaken = query.getLong(query.getColumnIndex("datetaken"));
                    this.bucketId = bucketId;
                    this.filePath = data;
                    this.dateTaken = dateTaken;
                }
                query.close();
            }
            // The DAO delete runs with the item as it now stands, carrying the new id and path.
            if (isImage) {
                ((MediaDao2) appMediaDao).deleteImage((ImageItem) this);
            } else if (this instanceof VideoItem) {
                ((MediaDao2) appMediaDao).deleteVideo((VideoItem) this);
            }
        } else {
            // Without scoped storage, the file is moved by path first and a provider row is
            // inserted afterwards.
            String sourcePath;
            boolean clearLocal;
            boolean clearCache;
            if (this.hasCachedFile) {
                sourcePath = this.recycleBinPath;
                clearLocal = false;
                clearCache = true;
            } else if (this.hasLocalFile) {
                sourcePath = this.localPath;
                clearCache = false;
                clearLocal = true;
            } else {
                clearLocal = false;
                clearCache = false;
                sourcePath = null;
            }
            if (sourcePath == null) {
                return false;
            }
            File sourceFile = new File(sourcePath);
            // The source must exist on disk; the target only has to be free, and the loop below
            // makes it so.
            if (!sourceFile.exists()) {
                return false;
            }
            File targetFile = new File(this.filePath);
            // Only the last displayName.length() characters of filePath are replaced, so filePath
            // must end with displayName. With base name B and extension E, the candidates are B
            // (1).E, B (2).E and so on. A null displayName or filePath ends the loop with the
            // existing target still chosen.
            if (targetFile.exists()) {
                // Append " (n)" to the display name until a free target path is found.
                int i = 1;
                do {
                    String displayName = this.displayName;
                    String filePath = this.filePath;
                    if (displayName == null || filePath == null) {
                        break;
                    }
                    int length = displayName.length();
                    StringBuilder sb = new StringBuilder();
                    sb.append(FileNameUtils.getBaseName(displayName));
                    sb.append(" (");
                    sb.append(i);
                    sb.append(").");
                    sb.append(FileNameUtils.getExtension(displayName));
                    String newName = sb.toString();
                    int pathLength = filePath.length();
                    StringBuilder pathBuilder = new StringBuilder(filePath);
                    pathBuilder.replace(pathLength - length, pathLength, newName);
                    String newPath = pathBuilder.toString();
                    Intrinsics.checkNotNullExpressionValue(newPath, "pathBuilder.toString()");
                    targetFile = new File(newPath);
                    i++;
                } while (targetFile.exists());
            }
            // filePath points at the chosen target before the move and is restored if the move
            // throws, which leaves the item unchanged on failure.
            String previousPath = this.filePath;
            this.filePath = targetFile.getPath();
            try {
                // From API 30 the file is moved in one call. Earlier versions copy and then
                // delete, so a copy that throws leaves the source in place.
                if (Build.VERSION.SDK_INT >= 30) {
                    FileMover.move(sourceFile.toPath(), targetFile.toPath(), new CopyOption[0]);
                } else {
                    FileOps.copy(sourceFile, targetFile);
                    FileOps.delete(sourceFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
                this.filePath = previousPath;
                return false;
            }
            // The private or recycle-bin fields are cleared only after the file has moved.
            if (clearLocal) {
                this.hasLocalFile = false;
                this.localPath = null;
            }
            if (clearCache) {
                this.hasCachedFile = false;
                this.recycleBinPath = null;
                this.trashDate = 0;
            }
            // Removing _id and bucket_id lets the provider assign both; an
            // IllegalArgumentException from insert is handled as if no Uri came back.
            ContentValues values = toContentValues();
            values.remove("_id");
            values.remove("bucket_id");
            Uri uri;
            try {
                uri = contentResolver.insert(getCollectionUri(), values);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                uri = null;
            }
            // Without a Uri, the id and bucket stay as they were, yet the DAO delete below still
            // runs and the method returns true.
            if (uri != null) {
                int newId = (int) ContentUris.parseId(uri);
                // Same update-then-insert order as in the scoped branch, for the same reason.
                if (newId != this.mediaId) {
                    if (this instanceof ImageItem) {
                        ImageItem imageItem = (ImageItem) this;
                        MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                        mediaDao2.updateImage(imageItem);
                        this.mediaId = newId;
                        mediaDao2.insertImage(imageItem);
                    } else if (this instanceof VideoItem) {
                        VideoItem videoItem = (VideoItem) this;
                        MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                        mediaDao2.updateVideo(videoItem);
                        this.mediaId = newId;
                        mediaDao2.insertVideo(videoItem);
                    }
                }
                // Only bucket_id is read back here; filePath keeps the target chosen above.
                Cursor query = contentResolver.query(uri, new String[]{"bucket_id"}, null, null, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        this.bucketId = query.getInt(query.getColumnIndex("bucket_id"));
                    }
                    query.close();
                }
            }
            if (this instanceof ImageItem) {
                ((MediaDao2) appMediaDao).deleteImage((ImageItem) this);
            } else if (this instanceof VideoItem) {
                ((MediaDao2) appMediaDao).deleteVideo((VideoItem) this);
            }
        }
        return true;
    }

    /**
     * The item's file path (filePath).
     */
    public final String getPath() {
        // Returns filePath without checking it, so null is possible.
        return this.filePath;
    }

    /**
     * Returns a new item of the same subclass; ImageItem builds it through its copy constructor.
     */
    public abstract MediaItem copy();

    /**
     * Keys are MediaStore column names; relocate removes _id and bucket_id before inserting.
     */
    public abstract ContentValues toContentValues();

    public abstract VersionedKey getCacheKey();

    public abstract Uri getPlaybackUri();

    /**
     * The collection that relocate inserts the restored item into.
     */
    public abstract Uri getCollectionUri();

    /**
     * May return null when the path chosen for a private or recycled item is null, as ImageItem
     * does.
     */
    public abstract Uri getUri();

    public abstract Uri getShareUri(Context context);

    /**
     * The order must match the Parcel constructor field for field, and subclasses append their own
     * fields after calling this. Booleans go out as 1 or 0 bytes, and isSelected is not written.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.dateTaken);
        parcel.writeLong(this.dateAdded);
        parcel.writeLong(this.dateModified);
        parcel.writeString(this.signature);
        parcel.writeString(this.folderName);
        parcel.writeString(this.fileName);
        parcel.writeString(this.extension);
        parcel.writeInt(this.mediaId);
        parcel.writeInt(this.originalId);
        parcel.writeString(this.title);
        parcel.writeString(this.displayName);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.size);
        parcel.writeString(this.filePath);
        parcel.writeInt(this.bucketId);
        parcel.writeString(this.bucketDisplayName);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeByte(this.isFavorite ? (byte) 1 : 0);
        parcel.writeByte(this.hasLocalFile ? (byte) 1 : 0);
        parcel.writeString(this.localPath);
        parcel.writeByte(this.hasCachedFile ? (byte) 1 : 0);
        parcel.writeLong(this.trashDate);
        parcel.writeString(this.recycleBinPath);
        parcel.writeString(this.secondaryPath);
        parcel.writeString(this.tertiaryPath);
        parcel.writeString(this.extra1);
        parcel.writeString(this.extra2);
        parcel.writeString(this.extra3);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.rotation);
        parcel.writeString(this.tag);
    }
}
