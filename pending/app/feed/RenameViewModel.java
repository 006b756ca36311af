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
     * album is passed to the job unchecked, so it may be null.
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
}
