/*
 * A value object for a selected video: position, minVideoDuration and videoTimeStr decide
 * equality, hash code and text form. source is mutable and excluded from all three, so two items
 * that differ only in source compare equal. The constructor never sets source, so it stays null
 * until it is assigned.
 */
package selection;

import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedItem {

    public final int position;
    public final long minVideoDuration;
    public final String videoTimeStr;
    public MediaItem source;

    public SelectedItem(long minVideoDuration, String videoTimeStr, int position) {
        this.position = position;
        this.minVideoDuration = minVideoDuration;
        this.videoTimeStr = videoTimeStr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SelectedItem))
            return false;
        SelectedItem selectedItem = (SelectedItem) o;
        if (position != selectedItem.position)
            return false;
        if (minVideoDuration != selectedItem.minVideoDuration)
            return false;
        // Intrinsics.areEqual compares safely when either side is null.
        return Intrinsics.areEqual(videoTimeStr, selectedItem.videoTimeStr);
    }

    @Override
    public final int hashCode() {
        // A Kotlin data-class style hash, ((position*31) + hash(duration))*31 + hash(string):
        // position 1, duration 2 and "a" give (31+2)*31+97 = 1120. videoTimeStr must be non-null
        // here, or this throws NullPointerException.
        return videoTimeStr.hashCode() + ((Long.hashCode(minVideoDuration) + (position * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SelectedItem(position=" + position + ", minVideoDuration=" + minVideoDuration + ", videoTimeStr=" + videoTimeStr + ")";
    }
}
