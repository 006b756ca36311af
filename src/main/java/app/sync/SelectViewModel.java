package app.sync;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.media4.AlbumItem;
import app.media4.MediaItem;

/**
 * State of the picker and selection pages: the selected items (a fresh copy on every change),
 * the albums to pick from, and the state of a running copy into an album. The load and copy jobs
 * that fill it run in this view model's scope.
 */
public final class SelectViewModel extends AndroidViewModel {
    public final MutableLiveData<List<MediaItem>> selectedList = new MutableLiveData<>();
    /** The same selection under the name the album pickers use. */
    public final MutableLiveData<List<MediaItem>> selectedItems = selectedList;
    public final MutableLiveData<List<AlbumItem>> albumList = new MutableLiveData<>();
    /** The same album list under the name the album pickers use. */
    public final MutableLiveData<List<AlbumItem>> albums = albumList;
    public final MutableLiveData<Object> copyState = new MutableLiveData<>();
    /** The album list again, untyped, under the name the load jobs of app.sync post to. */
    public final MutableLiveData liveData = albumList;

    public SelectViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<List<MediaItem>> getSelectedList() {
        return selectedList;
    }
}
