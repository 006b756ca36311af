/*
 * Declares MediaWriteAccess as a ViewPositionListener that adds no members of its own.
 */
package app.media.access;

import app.callback.ViewPositionListener;

public interface MediaWriteAccess extends ViewPositionListener {
}
