/*
 * Declares MediaReadAccess as a ResultListener that adds no members of its own.
 */
package app.media.access;

import app.callback.ResultListener;

public interface MediaReadAccess extends ResultListener {
}
