/*
 * A MediaBase that adds one integer id field, mId.
 */
package app.media4;

public final class MediaRecord extends MediaBase {
    public int mId;
}
