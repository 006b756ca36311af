/*
 * Callbacks a data source implements for clearing, loading, appending, page changes and removal of
 * MediaItem lists.
 */
package app.media.geo;

import java.util.ArrayList;
import java.util.List;

import app.media4.MediaItem;

public interface DataSourceContract {
    void onCleared();
    void onLoaded(ArrayList<MediaItem> list);
    void onAppended(ArrayList<MediaItem> list);
    void onPagesChanged(List<MediaItem> list);
    void onRemoved(List<MediaItem> list);
}
