/*
 * Declares a final MediaBase subclass that adds no fields or methods.
 */
package app.media4;

public final class PlaceholderItem extends MediaBase {
}
