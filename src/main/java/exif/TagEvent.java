package exif;

import app.exif.ExifTag;

/**
 * A tag whose value lies further on in the stream, queued until the reader gets there (isRequested:
 * the caller wants the value).
 */
public final class TagEvent {
    public final ExifTag tag;
    public final boolean isRequested;

    public TagEvent(ExifTag tag, boolean isRequested) {
        this.tag = tag;
        this.isRequested = isRequested;
    }
}
