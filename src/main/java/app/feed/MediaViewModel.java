/*
 * Keeps the observable state of the media and album screens as untyped LiveData fields and starts
 * each bulk change as a coroutine job in the view model's scope, returning at once. The static
 * entry points take the view model as an argument and hand the job its inherited progressTracker,
 * so every job shares the tracker owned by the base class; the instance methods pass this alone.
 * Two counting helpers fill an AlbumData or MediaData in place without launching anything.
 */
package app.feed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.album2.ItemHolder;
import app.albums2.AlbumData;
import app.delegate.ViewActionDelegate;
import app.media4.AlbumItem;
import app.media4.ImageItem;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.media4.VideoItem;
import app.sync.BaseMediaViewModel;
import app.sync.ProgressTracker;
import coroutines.CoroutineLauncher;
import coroutines.ViewModelScopeKt;
import mediamodel.MediaData;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class MediaViewModel extends BaseMediaViewModel {
    public final MutableLiveData loadStateLiveData = new MutableLiveData();
    public final MutableLiveData albums = new MutableLiveData();
    public final MutableLiveData selectedItems = new MutableLiveData();
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData moreAlbumsLiveData = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData refreshState = new MutableLiveData();
    public final MutableLiveData folders = new MutableLiveData();
    public final MutableLiveData previews = new MutableLiveData();
    public final MutableLiveData selection = new MutableLiveData();
    public final MutableLiveData deletedItems = new MutableLiveData();
    public final MutableLiveData result = new MutableLiveData();
    /** Readers' other names: albumResult = progress (what the split/group jobs post), repository = progressTracker. */
    public final MutableLiveData albumResult = progress;
    /**
     * progressTracker and progressState belong to BaseMediaViewModel, whose initialization
     * completes before these subclass initializers run.
     */
    public final ProgressTracker repository = progressTracker;
    /** The batch jobs' progress (progressState) under the name the multi-select pages use. */
    public final MutableLiveData<Object> progressData = progressState;

    public MediaViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application,"application");
    }

    public final MutableLiveData getSelectedItems() {
        return this.selectedItems;
    }

    public final MutableLiveData getAlbums() {
        return this.albums;
    }

    /**
     * Adds one to albumsMenu.canSelectSize for each pinned album, on top of whatever count it
     * already holds, and stores in moreAlbumIndex the position of the last album whose type is 16
     * or 7. For types [3, 16, 7] it ends at index 2; if no album matches, moreAlbumIndex keeps its
     * prior value. Every element must be an AlbumItem or the cast throws.
     */
    public static void countMedia(List list, AlbumData albumsMenu) {
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            AlbumItem album = (AlbumItem)list.get(i);
            if (album.pinned) {
                ++albumsMenu.canSelectSize;
            }

            int albumType = album.albumType;
            if (albumType == 16 || albumType == 7) {
                albumsMenu.moreAlbumIndex = i;
            }
        }

    }

    public static void notifyMediaUpdated(MediaViewModel viewModel, ArrayList mediaDataList) {
        ProgressTracker progressTracker =  viewModel. progressTracker;

        Intrinsics.checkNotNullParameter(mediaDataList, "mUpdatedMediaItems");
        // The job receives this tracker, the same object this class also exposes as repository.
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new AlbumSyncContinuation(viewModel, mediaDataList, progressTracker, null), 3);
    }

    /** Moves the items into the private album (y0_2 kind 4, when a PIN is set); callback gets onMoved. */
    public static void encryptMediaItems(MediaViewModel viewModel, List mediaItems, ViewActionDelegate callback) {
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new MoveToPrivateJob(viewModel, mediaItems, viewModel.progressTracker, callback, null), 3);
    }

    public static void updateMediaItemsWithCallback(MediaViewModel viewModel, ArrayList mediaItems, ViewActionDelegate itemChangeCallback) {
        ProgressTracker c = viewModel.progressTracker;

        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeCallback, "itemChangeCallback");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new SortedListLoader(viewModel, mediaItems, c, itemChangeCallback, null), 3);
    }

    public static void notifyUpdatedMedia(MediaViewModel viewModel, ArrayList mediaItems) {
        ProgressTracker progressTrackerUpdate = viewModel.progressTracker;
        Intrinsics.checkNotNullParameter(mediaItems, "mUpdatedMediaItems");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new FeedRefreshJob(viewModel, mediaItems, progressTrackerUpdate, null), 3);
    }

    /**
     * Counts ImageItem and VideoItem instances in list and overwrites both counts on albumCount,
     * so a second call replaces rather than adds; totalCount holds the video count despite its
     * name, and items of any other type are skipped. For [image, video, image, album] it sets
     * imageCount 2 and videoCount 1.
     */
    public final void countMediaTypes(List list, MediaData albumCount) {
        Intrinsics.checkNotNullParameter(list, "list");
        int imageCount = 0;
        int totalCount = 0;

        for(MediaBase item : (List<MediaBase>) list) {
            if (item instanceof ImageItem) {
                ++imageCount;
            } else if (item instanceof VideoItem) {
                ++ totalCount;
            }
        }

        albumCount.imageCount = imageCount;
        albumCount.videoCount = totalCount;
    }

    /**
     * pageNumber reaches AlbumDetailContinuation unchanged; requestAlbumAccess feeds its mode
     * through this same slot.
     */
    public final void loadAlbums(ArrayList albums, ItemHolder albumDetailCallback, int pageNumber) {
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(albumDetailCallback, "albumDetailCallback");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new AlbumDetailContinuation(this, albums, albumDetailCallback, pageNumber, null), 3);
    }

    /** The album screens' name for loadAlbums (mode 0 delete, 1 modify). */
    public final void requestAlbumAccess(ArrayList albums, ItemHolder albumDetailCallback, int mode) {
        loadAlbums(albums, albumDetailCallback, mode);
    }

    public final void updateItemChange(AlbumItem item, ArrayList mediaItems, ViewActionDelegate itemChangeListener) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        // Unlike mediaItems and the listener, item is not null-checked before it reaches
        // FilteredSplitLoader.
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new FilteredSplitLoader(this, item, mediaItems, itemChangeListener, null), 3);
    }

    public final void updateItemStatus(MediaItem item, int flag, boolean fromStorage) {
        // Posts nothing itself; the launched job receives flag, item and fromStorage exactly as
        // given.
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new FindIndexCoroutine(this, flag, item, fromStorage, null), 3);
    }
}
