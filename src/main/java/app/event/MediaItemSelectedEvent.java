/*
 * Holds a list position and a non-null media item. Equality is identity, because equals is not
 * overridden.
 */
package app.event;

import app.media4.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemSelectedEvent {
    public final int position;
    public final MediaItem mediaItem;

    public MediaItemSelectedEvent(int position, MediaItem mediaItem) {
        // A null item throws here, before any field is set.
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        this.position = position;
        this.mediaItem = mediaItem;
    }

}
