package com.fenvaro.photos.gallery.simple.widget.video.frame;

import android.net.Uri;

/**
 * One frame of a video's thumbnail strip: the video and the frame's time in milliseconds. It is
 * the Glide model that MediaModelLoader hands to ThumbnailFetcher (kind 1), which extracts the
 * frame at timeUs scaled to width (height for rotated videos). Uri.EMPTY marks a placeholder cell.
 */
public final class Thumbnail {
    public final Uri uri;
    public final long time;
    public final long timeUs;
    public final String path;
    public int width = 200;
    public int height = 200;

    public Thumbnail(Uri uri, long time) {
        this.uri = uri;
        this.time = time;
        this.timeUs = time * 1000L;
        this.path = String.valueOf(uri);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Thumbnail)) {
            return false;
        }
        Thumbnail thumbnail = (Thumbnail) other;
        return this.time == thumbnail.time && this.path.equals(thumbnail.path);
    }

    @Override
    public int hashCode() {
        return 31 * this.path.hashCode() + Long.hashCode(this.time);
    }

    @Override
    public String toString() {
        return this.path + "_" + this.time;
    }
}
