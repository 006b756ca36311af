/*
 * Empty interface: implementers just fulfil AlbumUpdateListener under this extra type.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Nameable extends AlbumUpdateListener {}
