package app.feed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.g0_2;

import app.callback.ResultListener;
import app.delegate.ViewActionDelegate;
import app.media4.AlbumItem;
import app.media4.MediaItem;
import coroutines.CoroutineLauncher;
import coroutines.ViewModelScopeKt;
import uc.o_2;

import java.util.ArrayList;

/**
 * Runs rename and item-change work in coroutines and exposes the outcome through renameResult.
 */
public final class RenameViewModel extends AndroidViewModel {
    public final g0_2 renameResult = new g0_2();

    public RenameViewModel(Application application) {
        super(application);
        o_2.f(application,"application");
    }

    /**
     * album is passed to the job unchecked, so it may be null.
     */
    public final void changeItems(AlbumItem album, ArrayList mediaItems, ViewActionDelegate itemChangeListener) {
        o_2.f(mediaItems, "mediaItems");
        o_2.f(itemChangeListener, "itemChangeListener");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new SourceSplitLoader(this, album, mediaItems, itemChangeListener, null), 3);
    }

    /**
     * The rename runs in a coroutine. Its result goes to itemChangeListener, not back to the
     * caller.
     */
    public final void renameItem(MediaItem item, String newName, String newPath, ResultListener itemChangeListener) {
        o_2.f(item, "item");
        o_2.f(newName, "newName");
        o_2.f(newPath, "newPath");
        o_2.f(itemChangeListener, "itemChangeListener");

        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new RecordFetchJob(this, item, newName, newPath, itemChangeListener, null), 3);
    }
}
