package app.event;

import app.media4.MediaItem;

import uc.o_2;

/**
 * It defines no equals or hashCode, so events for the same position and item stay distinct.
 */
public final class MediaItemSelectedEvent {
    public final int position;
    public final MediaItem mediaItem;

    public MediaItemSelectedEvent(int position, MediaItem mediaItem) {
        o_2.f(mediaItem, "mediaItem");
        this.position = position;
        this.mediaItem = mediaItem;
    }

}
