/*
 * Gathers a group of media items with their image and video counts and total byte size, and
 * renders that size as a short number plus unit. The constructor takes a bitmask choosing which
 * arguments fall back to defaults. reset empties the totals and list, formatFileSize refreshes
 * fileSizeStr and unit from totalFileSize, and copy duplicates the item with its own list.
 */
package app.media4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CleanItem {

    public final int mId;
    public int imageSize;
    public int videoSize;
    public long totalFileSize;

    public String fileSizeStr;
    public String unit;

    public final ArrayList<MediaBase> mediaList;

    /**
     * defaults中置位的参数使用默认值 (2: imageSize, 4: videoSize, 8: totalFileSize, 0x10: mediaList, 0x20: fileSizeStr, 0x40: unit)
     */
    public CleanItem(int mId, int imageSize, int videoSize, long totalFileSize, String fileSizeStr, String unit, int defaults) {
        if ((defaults & 2) != 0) {
            imageSize = 0;
        }
        if ((defaults & 4) != 0) {
            videoSize = 0;
        }
        if ((defaults & 8) != 0) {
            totalFileSize = 0L;
        }
        // Without bit 0x10 mediaList stays null, and reset, copy and hashCode all need a list, so
        // callers pass 0x10; hashCode also needs fileSizeStr and unit to be non-null.
        ArrayList<MediaBase> mediaList = (defaults & 0x10) != 0 ? new ArrayList<>() : null;
        if ((defaults & 0x20) != 0) {
            fileSizeStr = "";
        }
        if ((defaults & 0x40) != 0) {
            unit = "MB";
        }
        this.mId = mId;
        this.imageSize = imageSize;
        this.videoSize = videoSize;
        this.totalFileSize = totalFileSize;

        this.mediaList = mediaList;

        this.fileSizeStr = fileSizeStr;
        this.unit = unit;
    }

    public void reset() {
        imageSize = 0;
        videoSize = 0;
        totalFileSize = 0;
        mediaList.clear();
    }

    public void formatFileSize() {
        // Integer division, so the value is whole kilobytes: 512000 bytes gives 500, shown as
        // "500" with unit KB.
        long kbSize = totalFileSize / 1024; // KB
        StringBuilder summery = new StringBuilder();
        if (kbSize < 1024) {
            summery.append(kbSize);
            unit = "KB";
        } else {
            // kbSize / 1024 is integer division done before widening to float, so mbSize holds
            // whole megabytes; the leftover kilobytes feed the two-decimal fraction below.
            float mbSize = kbSize / 1024; // MB
            DecimalFormat decimalFormat = new DecimalFormat("0.00"); // 构造方法的字符格式这里如果小数不足2位, 会以0补足.

            // Only strictly more than 1024 MB switches to GB: 3072 MB gives last = 3 whole
            // gigabytes plus a fraction from the remaining megabytes, while exactly 1024 MB stays
            // in the MB branch.
            if (mbSize > 1024) {
                int last = (int) mbSize / 1024;
                summery.append(decimalFormat.format(last + com.bumptech.glide.c_2.D(mbSize % 1024 / 1024.0f * 100) * 1.0f / 100));
                unit = "GB";
            } else {
                summery.append(decimalFormat.format(mbSize + com.bumptech.glide.c_2.D((kbSize % 1024) / 1024.0f * 100) * 1.0f / 100));
                unit = "MB";
            }

        }
        fileSizeStr = summery.toString();
    }

    @NonNull
    public CleanItem copy() {
        // 16: 仅mediaList使用默认值
        CleanItem cleanItem = new CleanItem(this.mId, this.imageSize, this.videoSize, this.totalFileSize, this.fileSizeStr, this.unit, 16);
        // The copy gets its own list holding the same item references, so adding to or removing
        // from it leaves the source list alone.
        cleanItem.mediaList.addAll(this.mediaList);
        return cleanItem;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CleanItem)) {
            return false;
        }
        CleanItem temp = (CleanItem) obj;
        // All seven fields take part, matching the fields that hashCode mixes.
        if (this.mId != temp.mId) {
            return false;
        }
        if (this.imageSize != temp.imageSize) {
            return false;
        }
        if (this.videoSize != temp.videoSize) {
            return false;
        }
        if (this.totalFileSize != temp.totalFileSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaList, temp.mediaList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileSizeStr, temp.fileSizeStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unit, temp.unit)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + imageSize;
        result = 31 * result + videoSize;
        // Folds the long into an int by XORing its two halves, the usual Long.hashCode mix.
        result = 31 * result + (int) (totalFileSize ^ (totalFileSize >>> 32));
        result = 31 * result + mediaList.hashCode();
        result = 31 * result + fileSizeStr.hashCode();
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CleanItem(" +
                "mId=" + mId +
                ", imageSize=" + imageSize +
                ", videoSize=" + videoSize +
                ", totalFileSize=" + totalFileSize +
                ", mediaList=" + mediaList +
                ", fileSizeStr=" + fileSizeStr +
                ", unit=" + unit +
                ")";
    }
}
