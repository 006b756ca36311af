package app.sync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.media4.AlbumItem;
import app.media4.MediaItem;

/**
 * State of the picker and selection pages: the selected items (a fresh copy on every change),
 * the albums to pick from, and the state of a running copy into an album. The load and copy jobs
 * that fill it run in this view model's scope.
 */
public final class SelectViewModel extends ViewModel {
    public final MutableLiveData<List<MediaItem>> selectedList = new MutableLiveData<>();
    /** The same selection under the name the album pickers use. */
    public final MutableLiveData<List<MediaItem>> selectedItems = selectedList;
    public final MutableLiveData<List<AlbumItem>> albumList = new MutableLiveData<>();
    /** The same album list under the name the album pickers use. */
    public final MutableLiveData<List<AlbumItem>> albums = albumList;
    public final MutableLiveData<Object> copyState = new MutableLiveData<>();

    public final MutableLiveData<List<MediaItem>> getSelectedList() {
        return selectedList;
    }
}
