/*
 * Empty extension of AlbumUpdateListener used only as an extra type.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Validatable extends AlbumUpdateListener {}
