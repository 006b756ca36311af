/*
 * Receives a single MediaItem result through onResult.
 */
package app.callback;

import app.media4.MediaItem;

public interface ResultListener {
    void onResult(MediaItem item);
}
