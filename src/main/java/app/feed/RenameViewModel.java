package app.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.callback.ResultListener;
import app.delegate.ViewActionDelegate;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Runs rename and item-change work in coroutines and exposes the outcome through renameResult.
 */
public final class RenameViewModel extends AndroidViewModel {
    public final MutableLiveData renameResult = new MutableLiveData();

    public RenameViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application,"application");
    }

    /**
     * album is the picked album the items move into; the job needs it.
     */
    public final void changeItems(AlbumItem album, ArrayList mediaItems, ViewActionDelegate itemChangeListener) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SourceSplitLoader(this, album, mediaItems, itemChangeListener, null));
    }

    /**
     * The rename runs in a coroutine. Its result goes to itemChangeListener, not back to the
     * caller.
     */
    public final void renameItem(MediaItem item, String newName, String newPath, ResultListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordFetchJob(this, item, newName, newPath, itemChangeListener, null));
    }

    // The jobs behind the detail screen's results (BaseGalleryDetailFragment.onActivityResult).
    // Each launches in the view model scope the same job that the detail screen's Java callers
    // start directly when no system request is needed (ItemSelectCallback, ItemTrashAction).

    /** Deletes the items for good: request code 2, granted by the system delete request. */
    public final void deleteItems(ArrayList<MediaItem> items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadCoroutine(this, items, null));
    }

    /** Moves the items to the recycle bin: request code 4, granted by the system trash request. */
    public final void trashItems(ArrayList<MediaItem> items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemCheckJob(this, items, null));
    }

    /** Puts items taken back out of the recycle bin (request code 7) into the lists again. */
    public final void delete2Recycler(ArrayList<MediaItem> items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemLoadJob(this, items, null));
    }

    /** After a restore (request code 7): clears the recycled flag on the items' extra records. */
    public final void setFavorite(ArrayList<MediaItem> items) {
        ClearCacheJob job = new ClearCacheJob(this, items);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
    }

    /** Copies the items into the picked album (request code 16). */
    public final void copyItems(AlbumItem album, ArrayList<MediaItem> items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadPageCoroutineKt.loadPageCoroutine(this, album, items, continuation));
    }
}
