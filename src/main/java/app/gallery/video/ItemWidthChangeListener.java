package app.gallery.video;

/**
 * What a detail screen hands to its video thumbnail strip (VideoThumbnailView) to learn the strip's
 * total width once it is laid out. The strip calls no method on it: it casts it to the owner's
 * ItemUpdateListener and writes the width into the owning screen.
 */
public interface ItemWidthChangeListener {
}
