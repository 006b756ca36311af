package app.feed;

import android.app.Application;

import androidx.lifecycle.g0_2;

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
import uc.o_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds observable media state; every update method hands its work to a coroutine launched in this
 * view model's scope.
 */
public class MediaViewModel extends BaseMediaViewModel {
    public final g0_2 mediaItems = new g0_2();
    public final g0_2 albums = new g0_2();
    public final g0_2 selectedItems = new g0_2();
    public final g0_2 progress = new g0_2();
    public final g0_2 loadingState = new g0_2();
    public final g0_2 errorState = new g0_2();
    public final g0_2 refreshState = new g0_2();
    public final g0_2 folders = new g0_2();
    public final g0_2 previews = new g0_2();
    public final g0_2 selection = new g0_2();
    public final g0_2 deletedItems = new g0_2();
    public final g0_2 result = new g0_2();

    public MediaViewModel(Application application) {
        super(application);
        o_2.f(application,"application");
    }

    /**
     * canSelectSize is increased, never reset, so callers must start from the wanted base.
     * moreAlbumIndex ends at the last album of type 16 or 7 and stays unchanged if there is none.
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
        // The tracker is read from the view model before launching and is handed to the job.
        ProgressTracker progressTracker =  viewModel. progressTracker;

        o_2.f(mediaDataList, "mUpdatedMediaItems");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new AlbumSyncContinuation(viewModel, mediaDataList, progressTracker, null), 3);
    }

    public static void updateMediaItemsWithCallback(MediaViewModel viewModel, ArrayList mediaItems, ViewActionDelegate itemChangeCallback) {
        ProgressTracker c = viewModel.progressTracker;

        o_2.f(mediaItems, "mediaItems");
        o_2.f(itemChangeCallback, "itemChangeCallback");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new SortedListLoader(viewModel, mediaItems, c, itemChangeCallback, null), 3);
    }

    public static void notifyUpdatedMedia(MediaViewModel viewModel, ArrayList mediaItems) {
        ProgressTracker progressTrackerUpdate = viewModel.progressTracker;
        o_2.f(mediaItems, "mUpdatedMediaItems");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(viewModel), null, new FeedRefreshJob(viewModel, mediaItems, progressTrackerUpdate, null), 3);
    }

    /**
     * Only ImageItem and VideoItem are counted, and other MediaBase types are skipped. Both counts
     * overwrite the earlier values; the second counter is stored as videoCount.
     */
    public final void countMediaTypes(List list, MediaData albumCount) {
        o_2.f(list, "list");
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

    public final void loadAlbums(ArrayList albums, ItemHolder albumDetailCallback, int pageNumber) {
        o_2.f(albums, "albums");
        o_2.f(albumDetailCallback, "albumDetailCallback");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new AlbumDetailContinuation(this, albums, albumDetailCallback, pageNumber, null), 3);
    }

    public final void updateItemChange(AlbumItem item, ArrayList mediaItems, ViewActionDelegate itemChangeListener) {
        o_2.f(mediaItems, "mediaItems");
        o_2.f(itemChangeListener, "itemChangeListener");
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new FilteredSplitLoader(this, item, mediaItems, itemChangeListener, null), 3);
    }

    /**
     * item is passed on without a check here, and flag and fromStorage are forwarded unchanged.
     */
    public final void updateItemStatus(MediaItem item, int flag, boolean fromStorage) {
        CoroutineLauncher.launch(ViewModelScopeKt.viewModelScope(this), null, new FindIndexCoroutine(this, flag, item, fromStorage, null), 3);
    }
}
