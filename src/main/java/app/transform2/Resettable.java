/*
 * Adds no members; any implementer is simply an AlbumUpdateListener too.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Resettable extends AlbumUpdateListener {}
