/*
 * Declares MediaAccess as a ViewActionListener that adds no members of its own.
 */
package app.media.access;

import app.callback.ViewActionListener;

public interface MediaAccess extends ViewActionListener {
}
