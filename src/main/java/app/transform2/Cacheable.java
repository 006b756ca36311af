/*
 * Marker type that adds nothing beyond AlbumUpdateListener; its body is empty.
 */
package app.transform2;

import app.listener.AlbumUpdateListener;

public interface Cacheable extends AlbumUpdateListener {}
