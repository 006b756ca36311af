/*
 * Declares no members of its own, only inheriting AlbumUpdateListener's contract.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Identifiable extends AlbumUpdateListener {}
