/*
 * Marker extending AlbumUpdateListener; it declares no methods or constants itself.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Ordered extends AlbumUpdateListener {}
