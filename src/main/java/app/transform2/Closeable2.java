/*
 * Empty marker subtype of AlbumUpdateListener, giving that contract a separate name.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Closeable2 extends AlbumUpdateListener {}
