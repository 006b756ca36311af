package app.sync;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * State of an album's children page (CutoutChildrenFragment): the items of the album, which the
 * fetch job (ItemFetcher) posts and the page observes. The update job (ConfigLoader) runs in this
 * view model's scope and reports through its own listener.
 */
public final class SyncViewModel extends AndroidViewModel {
    public final MutableLiveData items = new MutableLiveData();
    /** The same items under the name the jobs of app.sync post to. */
    public final MutableLiveData liveData = items;

    public SyncViewModel(Application application) {
        super(application);
    }
}
