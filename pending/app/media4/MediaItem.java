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
import app.runtime.Intrinsics;
import app.util.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;

public abstract class MediaItem extends MediaBase implements Cloneable, Deletable, Parcelable {
    public static final com.google.android.gms.internal.ads.h_2 ITEM_CALLBACK = new com.google.android.gms.internal.ads.h_2(9, 0);
    public static final MediaComparator PRIMARY_COMPARATOR = new MediaComparator(3);
    public static final MediaComparator SECONDARY_COMPARATOR = new MediaComparator(5);
    public static final MediaComparator TERTIARY_COMPARATOR = new MediaComparator(4);
    public long mTrashDate = -1;
    public int mRotation = -1;
    public int mId;
    public int mOriginalId;
    public String mRawTitle;
    public String mDisplayName;
    public String mimeType;
    public int mWidth;
    public int mHeight;
    public int mSize;
    public String mFilePath;
    public int mBucketId;
    public String mBucketName;
    public double mLatitude;
    public double mLongitude;
    public boolean mIsFlagged;
    public boolean mIsLocal;
    public String mLocalPath;
    public boolean mIsCached;
    public String mCachePath;
    public String mNotes;
    public String mMarks;
    public String mExif;
    public String mDescription;
    public String mLabel;
    public int mState;
    public String mTag;

    public MediaItem() {
    }

    public MediaItem(int i) {
        this();
        this.mId = i;
        this.mOriginalId = i;
    }

    /**
     * Field order must match writeToParcel exactly. Any field added or moved has to change in both
     * places.
     */
    public MediaItem(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.mDateTaken = parcel.readLong();
        this.mDateAdded = parcel.readLong();
        this.mDateModified = parcel.readLong();
        this.mPrimaryLabel = parcel.readString();
        this.mSecondaryLabel = parcel.readString();
        this.mFileName = parcel.readString();
        this.mExtension = parcel.readString();
        this.mId = parcel.readInt();
        this.mOriginalId = parcel.readInt();
        this.mRawTitle = parcel.readString();
        this.mDisplayName = parcel.readString();
        this.mimeType = parcel.readString();
        this.mWidth = parcel.readInt();
        this.mHeight = parcel.readInt();
        this.mSize = parcel.readInt();
        this.mFilePath = parcel.readString();
        this.mBucketId = parcel.readInt();
        this.mBucketName = parcel.readString();
        this.mLatitude = parcel.readDouble();
        this.mLongitude = parcel.readDouble();
        this.mIsFlagged = parcel.readByte() != 0;
        this.mIsLocal = parcel.readByte() != 0;
        this.mLocalPath = parcel.readString();
        this.mIsCached = parcel.readByte() != 0;
        this.mTrashDate = parcel.readLong();
        this.mCachePath = parcel.readString();
        this.mNotes = parcel.readString();
        this.mMarks = parcel.readString();
        this.mExif = parcel.readString();
        this.mDescription = parcel.readString();
        this.mLabel = parcel.readString();
        this.mState = parcel.readInt();
        this.mRotation = parcel.readInt();
        this.mTag = parcel.readString();
    }


    public MediaItem(MediaItem mediaItem) {
        this();
        Intrinsics.checkNotNullParameter(mediaItem, "other");
        this.mId = mediaItem.mId;
        // The copy's original id is the source's current mId, not its mOriginalId.
        this.mOriginalId = mediaItem.mId;
        this.mRawTitle = mediaItem.mRawTitle;
        this.mDisplayName = mediaItem.mDisplayName;
        this.mimeType = mediaItem.mimeType;
        this.mDateTaken = mediaItem.mDateTaken;
        this.mDateAdded = mediaItem.mDateAdded;
        this.mDateModified = mediaItem.mDateModified;
        this.mPrimaryLabel = mediaItem.mPrimaryLabel;
        this.mSecondaryLabel = mediaItem.mSecondaryLabel;
        this.mFileName = mediaItem.mFileName;
        this.mExtension = mediaItem.mExtension;
        this.mWidth = mediaItem.mWidth;
        this.mHeight = mediaItem.mHeight;
        this.mSize = mediaItem.mSize;
        this.mFilePath = mediaItem.mFilePath;
        this.mBucketId = mediaItem.mBucketId;
        this.mBucketName = mediaItem.mBucketName;
        this.mLatitude = mediaItem.mLatitude;
        this.mLongitude = mediaItem.mLongitude;
        this.mIsFlagged = mediaItem.mIsFlagged;
        this.mIsLocal = mediaItem.mIsLocal;
        this.mLocalPath = mediaItem.mLocalPath;
        this.mIsCached = mediaItem.mIsCached;
        this.mTrashDate = mediaItem.mTrashDate;
        this.mCachePath = mediaItem.mCachePath;
        this.mNotes = mediaItem.mNotes;
        this.mMarks = mediaItem.mMarks;
        this.mExif = mediaItem.mExif;
        this.mDescription = mediaItem.mDescription;
        this.mLabel = mediaItem.mLabel;
        this.mState = mediaItem.mState;
        this.mRotation = mediaItem.mRotation;
        this.mTag = mediaItem.mTag;
    }

    @Override // app.media4.MediaBase
    public final int compareWith(MediaBase mediaBase) {
        Intrinsics.checkNotNullParameter(mediaBase, "other");
        int result = super.compareWith(mediaBase);
        if (result == 0) {
            if (mediaBase instanceof MediaItem) {
                // Ties on date fall back to ascending id. A non-MediaItem on a tie sorts before
                // this one.
                result = this.mId - ((MediaItem) mediaBase).mId;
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

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        if (mediaItem.mId != this.mId) {
            return false;
        }
        // The path is compared only when the other item has one. A null path there matches any
        // path.
        String str = mediaItem.mFilePath;
        if (str != null && !Intrinsics.areEqual(str, this.mFilePath)) {
            return false;
        }
        return mediaItem.mDateModified == this.mDateModified && mediaItem.mDateTaken == this.mDateTaken && mediaItem.mDateAdded == this.mDateAdded && mediaItem.mIsFlagged == this.mIsFlagged && mediaItem.mIsLocal == this.mIsLocal && Intrinsics.areEqual(mediaItem.mTag, this.mTag) && mediaItem.mIsCached == this.mIsCached;
    }

    @Override // app.media4.MediaBase
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Moves the cached or local copy to mFilePath and registers it in the media store. The cached
     * copy wins if both flags are set. Returns false, with no state changed, when there is no
     * source.
     */
    public final boolean relocate(ContentResolver contentResolver, MediaDao appMediaDao) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(appMediaDao, "mAppMediaDao");
        if (FeatureFlags.isScopedStorage()) {
            String sourcePath;
            boolean clearLocal;
            boolean clearCache;
            if (this.mIsCached) {
                sourcePath = this.mCachePath;
                clearLocal = false;
                clearCache = true;
            } else if (this.mIsLocal) {
                sourcePath = this.mLocalPath;
                clearCache = false;
                clearLocal = true;
            } else {
                clearLocal = false;
                clearCache = false;
                sourcePath = null;
            }
            // Scoped storage needs both a source and a target path. The target only supplies the
            // relative directory.
            if (sourcePath == null || this.mFilePath == null) {
                return false;
            }
            File sourceFile = new File(sourcePath);
            String filePath = this.mFilePath;
            Intrinsics.checkNotNull(filePath);
            File targetFile = new File(filePath);
            boolean isImage = this instanceof ImageItem;
            String relativePath = ok.q(targetFile, "", isImage);
            if (relativePath == null) {
                // Falls back to the Pictures directory when no relative path comes back.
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
            // No new entry means nothing is cleared and the source stays in place.
            if (newUri == null) {
                return false;
            }
            if (clearLocal) {
                this.mIsLocal = false;
                this.mLocalPath = null;
            }
            if (clearCache) {
                this.mIsCached = false;
                this.mCachePath = null;
                this.mTrashDate = 0;
            }
            // The source is deleted only after the new entry exists.
            FileOps.delete(sourceFile);
            // parseId gives a long, which is narrowed to the int id.
            int newId = (int) ContentUris.parseId(newUri);
            if (newId != this.mId) {
                // The DAO is updated while mId still holds the old id. Only then is the new id
                // assigned and inserted under it.
                if (isImage) {
                    ImageItem imageItem = (ImageItem) this;
                    MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                    mediaDao2.updateImage(imageItem);
                    this.mId = newId;
                    mediaDao2.insertImage(imageItem);
                } else if (this instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) this;
                    MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                    mediaDao2.updateVideo(videoItem);
                    this.mId = newId;
                    mediaDao2.insertVideo(videoItem);
                }
            }
            // Bucket, path and date taken are read back because the new location decides them.
            Cursor query = contentResolver.query(newUri, new String[]{"bucket_id", "_data", "datetaken"}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    int bucketId = query.getInt(query.getColumnIndex("bucket_id"));
                    String data = query.getString(query.getColumnIndex("_data"));
                    long dateTaken = query.getLong(query.getColumnIndex("datetaken"));
                    this.mBucketId = bucketId;
                    this.mFilePath = data;
                    this.mDateTaken = dateTaken;
                }
                query.close();
            }
            // Runs on every successful path, using whatever mId holds at this point.
            if (isImage) {
                ((MediaDao2) appMediaDao).deleteImage((ImageItem) this);
            } else if (this instanceof VideoItem) {
                ((MediaDao2) appMediaDao).deleteVideo((VideoItem) this);
            }
        } else {
            String sourcePath;
            boolean clearLocal;
            boolean clearCache;
            if (this.mIsCached) {
                sourcePath = this.mCachePath;
                clearLocal = false;
                clearCache = true;
            } else if (this.mIsLocal) {
                sourcePath = this.mLocalPath;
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
            // Outside scoped storage the source file must exist on disk.
            if (!sourceFile.exists()) {
                return false;
            }
            File targetFile = new File(this.mFilePath);
            if (targetFile.exists()) {
                // Append " (n)" to the display name until a free target path is found.
                int i = 1;
                do {
                    String displayName = this.mDisplayName;
                    String filePath = this.mFilePath;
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
            // Set before the move, so the values built below carry the new path.
            this.mFilePath = targetFile.getPath();
            try {
                // From API 30 the file is moved directly. Earlier versions copy it and delete the
                // source only after the copy finished.
                if (Build.VERSION.SDK_INT >= 30) {
                    FileMover.move(sourceFile.toPath(), targetFile.toPath(), new CopyOption[0]);
                } else {
                    FileOps.copy(sourceFile, targetFile);
                    FileOps.delete(sourceFile);
                }
            } catch (IOException e) {
                Intrinsics.checkNotNull(e.getMessage());
                return false;
            }
            if (clearLocal) {
                this.mIsLocal = false;
                this.mLocalPath = null;
            }
            if (clearCache) {
                this.mIsCached = false;
                this.mCachePath = null;
                this.mTrashDate = 0;
            }
            ContentValues values = toContentValues();
            // The provider assigns these. The new id comes back in the returned uri, and bucket_id
            // is queried afterwards.
            values.remove("_id");
            values.remove("bucket_id");
            Uri uri;
            try {
                uri = contentResolver.insert(getCollectionUri(), values);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                uri = null;
            }
            if (uri != null) {
                int newId = (int) ContentUris.parseId(uri);
                if (newId != this.mId) {
                    if (this instanceof ImageItem) {
                        ImageItem imageItem = (ImageItem) this;
                        MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                        mediaDao2.updateImage(imageItem);
                        this.mId = newId;
                        mediaDao2.insertImage(imageItem);
                    } else if (this instanceof VideoItem) {
                        VideoItem videoItem = (VideoItem) this;
                        MediaDao2 mediaDao2 = (MediaDao2) appMediaDao;
                        mediaDao2.updateVideo(videoItem);
                        this.mId = newId;
                        mediaDao2.insertVideo(videoItem);
                    }
                }
                Cursor query = contentResolver.query(uri, new String[]{"bucket_id"}, null, null, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        this.mBucketId = query.getInt(query.getColumnIndex("bucket_id"));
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

    public abstract MediaItem duplicate();

    public abstract ContentValues toContentValues();

    public abstract VersionedKey getCacheKey();

    public abstract Uri getContentUri();

    public abstract Uri getCollectionUri();

    public abstract Uri getFileUri();

    public abstract Uri getShareUri(Context context);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.mDateTaken);
        parcel.writeLong(this.mDateAdded);
        parcel.writeLong(this.mDateModified);
        parcel.writeString(this.mPrimaryLabel);
        parcel.writeString(this.mSecondaryLabel);
        parcel.writeString(this.mFileName);
        parcel.writeString(this.mExtension);
        parcel.writeInt(this.mId);
        parcel.writeInt(this.mOriginalId);
        parcel.writeString(this.mRawTitle);
        parcel.writeString(this.mDisplayName);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.mWidth);
        parcel.writeInt(this.mHeight);
        parcel.writeInt(this.mSize);
        parcel.writeString(this.mFilePath);
        parcel.writeInt(this.mBucketId);
        parcel.writeString(this.mBucketName);
        parcel.writeDouble(this.mLatitude);
        parcel.writeDouble(this.mLongitude);
        parcel.writeByte(this.mIsFlagged ? (byte) 1 : 0);
        parcel.writeByte(this.mIsLocal ? (byte) 1 : 0);
        parcel.writeString(this.mLocalPath);
        parcel.writeByte(this.mIsCached ? (byte) 1 : 0);
        parcel.writeLong(this.mTrashDate);
        parcel.writeString(this.mCachePath);
        parcel.writeString(this.mNotes);
        parcel.writeString(this.mMarks);
        parcel.writeString(this.mExif);
        parcel.writeString(this.mDescription);
        parcel.writeString(this.mLabel);
        parcel.writeInt(this.mState);
        parcel.writeInt(this.mRotation);
        parcel.writeString(this.mTag);
    }
}
