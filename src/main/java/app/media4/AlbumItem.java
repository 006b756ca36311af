/*
 * Models one entry of the album list: a fixed album made from a type code, or a folder album made
 * from its cover item, each with live image and video counters. Entries are parcelled through the
 * base layout plus the album fields, copied by the copy constructor, and sorted by compareWith.
 * getDisplayName maps type codes and special paths to labels.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.FeatureFlags;

import gallery.ai.photoeditor.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public class AlbumItem extends AbstractAlbumItem implements Deletable {

    public final static AlbumItemCreator CREATOR = new AlbumItemCreator();

    /**
     * Holds the cover's bucket id for a folder album and a small type code for the fixed ones;
     * delete uses it as the bucket id.
     */
    public final int albumType;
    public String albumName;
    public String albumPath;
    /**
     * The five-argument constructor keeps the caller's counter objects, so the caller's updates
     * show here; the copy constructor and the parcel path build independent ones.
     */
    public final AtomicInteger imageCount;
    public final AtomicInteger videoCount;
    public long dateAdded2;
    public long lastTime;
    public boolean checked;
    public boolean pinned;
    /** Ticked in an album list's select mode (select all); not parcelled. */
    public boolean selected;
    /**
     * True for a folder album (built from its cover); the fixed albums (all, videos, favourites,
     * recycle bin, more...) can't be selected, renamed or deleted.
     */
    public boolean editable;

    /**
     * album type, eg. recycle bin
     */
    public AlbumItem(int albumType, String displayAlbumName, String albumPath, AtomicInteger imageCount, AtomicInteger videoCount) {
        super();
        this.albumType = albumType;
        this.albumName = displayAlbumName;
        this.albumPath = albumPath;
        this.imageCount = imageCount;
        this.videoCount = videoCount;
    }

    public AlbumItem(MediaItem cover) {
        super(cover);
        albumType = cover.bucketId;
        this.albumName = cover.bucketDisplayName;
        // Album path is the parent folder of the cover's file, e.g.
        // /storage/emulated/0/DCIM/Camera/a.jpg gives /storage/emulated/0/DCIM/Camera; it stays
        // null when the cover has no file path.
        this.albumPath = cover.filePath != null ? new File(cover.filePath).getParent() : null;
        this.imageCount = new AtomicInteger(0);
        this.videoCount = new AtomicInteger(0);
        this.editable = true;
    }

    public AlbumItem(Parcel in) {
        super(in);
        albumType = in.readInt();
        albumName = in.readString();
        albumPath = in.readString();
        imageCount = new AtomicInteger(in.readInt());
        videoCount = new AtomicInteger(in.readInt());
        pinned = in.readInt() == 1;
        editable = in.readInt() == 1;
    }

    /**
     * Fresh AtomicIntegers keep the copy's counts apart from the source; checked, selected,
     * lastTime and dateAdded2 are not carried over.
     */
    public AlbumItem(AlbumItem src) {
        super(src);
        albumType = src.albumType;
        albumName = src.albumName;
        albumPath = src.albumPath;
        imageCount = new AtomicInteger(src.imageCount.intValue());
        videoCount = new AtomicInteger(src.videoCount.intValue());
        pinned = src.pinned;
        editable = src.editable;
    }

    /**
     * Removes the album's media-store rows (for a folder album albumType is its bucket id) and then
     * its folder, when nothing is left in it.
     */
    @Override
    public boolean delete(@NonNull ContentResolver contentResolver) {
        String[] args = new String[]{String.valueOf(albumType)};
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "bucket_id=?", args);
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "bucket_id=?", args);
        if (albumPath == null) {
            return true;
        }
        File dir = new File(albumPath);
        // Only the folder step decides the result: true if the folder is already gone or
        // File.delete succeeds, which fails while files remain in it; the two row deletes above
        // don't affect it.
        return !dir.exists() || dir.delete();
    }

    public final int getTotalCount() {
        return imageCount.get() + videoCount.get();
    }

    @Override
    public final Object clone() {
        return new AlbumItem(this);
    }

    @Override
    public final int compareWith(MediaBase ai) {
        // Ties left by the base comparison are broken by the albumType difference, and any other
        // MediaBase sorts before this item.
        int result = super.compareWith(ai);
        if (result == 0) {
            // 按albumType比较
            if (ai instanceof AlbumItem) {
                result = albumType - ((AlbumItem) ai).albumType;
            } else {
                // 非AlbumItem类型比较小
                result = 1;
            }
        }
        return result;
    }

    public final String getDisplayName(Context context) {
        // Order matters: type codes 1, 2, 4 and 5 are checked before the path checks, but the
        // screenshots and camera folders are matched before codes 3, 6 and 8, so such a path gets
        // the folder label. Anything unmatched falls back to albumName.
        if (albumType == 1) {
            return context.getResources().getString(R.string.cgallery_album_top_all_images);
        } else if (albumType == 2) {
            return context.getResources().getString(R.string.cgallery_album_top_video);
        } else if (albumType == 4) {
            return context.getResources().getString(R.string.cgallery_action_recyclebin);
        } else if (albumType == 5) {
            return context.getResources().getString(R.string.cgallery_album_more_album);
        } else if(Intrinsics.areEqual(albumPath, FeatureFlags.screenshotsDir)) {
            return context.getResources().getString(R.string.cgallery_album_top_screenshot);
        } else if(Intrinsics.areEqual(albumPath, FeatureFlags.cameraDir)) {
            return context.getResources().getString(R.string.cgallery_album_top_camera);
        } else if (albumType == 3) {
            return context.getResources().getString(R.string.cgallery_action_favorites);
        } else if (albumType == 6) {
            return context.getResources().getString(R.string.fenvaro_recent);
        } else if (albumType == 8) {
            return context.getResources().getString(R.string.cloud_share_private);
        } else if (TextUtils.equals(albumPath, "/storage/emulated/0")) {
            // 内置SD卡
            return context.getResources().getString(R.string.cgallery_sdcard);
        } else if (albumType == 18) {
            // Type 18 gets the clean label only when albumName is the literal text "null";
            // otherwise it falls through to albumName.
            if (TextUtils.equals("null", albumName)) {
                return context.getResources().getString(R.string.cgallery_clean);
            }
        }

        return albumName;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AlbumItem)) {
            return false;
        }
        AlbumItem albumItem = (AlbumItem) obj;
        // The check is on the other item's type, so a type-5 item never equals anything, itself
        // included, and is never found by equals-based lookups.
        if (albumItem.albumType == 5) {
            // 相册管理的“更多相册“特殊处理
            return false;
        }
        // Equality uses only the type and the current total count, so albums with different names
        // but the same type and count are equal.
        return albumItem.albumType == this.albumType
                && albumItem.getTotalCount() == this.getTotalCount();
    }

    @Override
    public final int hashCode() {
        // Hashes the same two values as equals and follows the live counts, so an item held in a
        // hash set must not have its counts changed there.
        int hash = albumType;
        hash = 31 * hash + getTotalCount();
        return hash;
    }

    @Override
    public final int compareTo(@NonNull Object obj) {
        return compareWith((MediaBase) obj);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // Base fields go first because AlbumItem(Parcel) reads them through super(in) before the
        // album fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(albumType);
        dest.writeString(albumName);
        dest.writeString(albumPath);
        dest.writeInt(imageCount.intValue());
        dest.writeInt(videoCount.intValue());
        dest.writeByte(pinned ? (byte) 1 : (byte) 0);
        dest.writeInt(editable ? 1 : 0);
    }

}
