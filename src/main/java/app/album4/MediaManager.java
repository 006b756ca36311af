/*
 * Central media data manager. Its constructor opens the Room database with its migrations, builds
 * or reuses the process-wide MediaRepository through MediaRepositoryHolder, and fills GridConfig
 * with how many grid items fit along the screen's longer side. As the DataSourceContract it
 * forwards page changes, appends, clears and removals to the repository. Its suspend methods run
 * their work on the IO dispatcher and return Unit, a result or the suspended marker.
 */
package app.album4;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.k1_2;

import kotlin.coroutines.Continuation;
import app.db.adapter.MediaDao;
import app.media.geo.DataSourceContract;
import app.media.geo.MediaRepository;
import app.media.geo.ProgressListener;
import app.media.sort.SortManager;
import app.media4.MediaItem;
import kotlinx.coroutines.Dispatchers;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.io.FileNameUtils;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import config.FeatureFlags;
import layout.GridConfig;

import migrations.IndexedMigration;

import kotlin.jvm.internal.Intrinsics;

import location.GeocoderHelper;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MediaManager implements DataSourceContract {
    public final MediaRepository repository;

    /**
     * Set under the MediaManager.class lock by getInstance and by AppDatabaseInitCoroutine.
     */
    public static MediaManager instance = null;
    /**
     * Built with indices 7 through 11, and all five are registered on the database builder below.
     */
    public static final IndexedMigration MIGRATION_7_8 = new IndexedMigration(7);
    public static final IndexedMigration MIGRATION_8_9 = new IndexedMigration(8);
    public static final IndexedMigration MIGRATION_9_10 = new IndexedMigration(9);
    public static final IndexedMigration MIGRATION_10_11 = new IndexedMigration(10);
    public static final IndexedMigration MIGRATION_11_12 = new IndexedMigration(11);
    public final Context context;

    public MediaManager(Context context) {
        this.context = context;
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "applicationContext.contentResolver");
        // The database file is named cgallery-db. The migrations are added before build so that
        // Room can apply them when it opens an older file.
        RoomDatabase.Builder installProvider = Room.databaseBuilder(context, AppMediaDatabase.class, "cgallery-db");
        installProvider.addMigrations(MIGRATION_7_8);
        installProvider.addMigrations(MIGRATION_8_9);
        installProvider.addMigrations(MIGRATION_9_10);
        installProvider.addMigrations(MIGRATION_10_11);
        installProvider.addMigrations(MIGRATION_11_12);
        AppMediaDatabase db = (AppMediaDatabase)installProvider.build();
        MediaDao mediaDao = db.getMediaDao();
        Intrinsics.checkNotNull(mediaDao);
        // A new k1_2 is made on every construction but is used only when the repository holder
        // does not exist yet.
        k1_2 lifecycleOwner = new k1_2();
        MediaRepositoryHolder repositoryHolder_0;
        MediaRepositoryHolder repositoryHolder;
        // The holder is created once per process. A later MediaManager reuses it, and the context,
        // resolver, DAO and k1_2 made here are then not passed on.
        synchronized (MediaRepositoryHolder.lock) {
            if (MediaRepositoryHolder.instance == null) {
                MediaRepositoryHolder.instance = new MediaRepositoryHolder(context, contentResolver, mediaDao, lifecycleOwner);
            }
            repositoryHolder_0 = MediaRepositoryHolder.instance;
            Intrinsics.checkNotNull(repositoryHolder_0);
            repositoryHolder = repositoryHolder_0;
        }
        this.repository = repositoryHolder.repository;

        LinkedHashMap gridMap = GridConfig.sizeMap;
        // The spacing is stored before the per-column item sizes are requested.
        GridConfig.spacing = context.getResources().getDimensionPixelSize(R.dimen.item_media_spacing);

        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        int w = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The longer screen side, so the counts come out the same in portrait and landscape.
        int m = Math.max(w, h);

        int boolValue;

        // Mode values 3 and 6 pick the reduced set of column counts below; every other value fills
        // all counts from 2 to 8.
        int bool0 = GeocoderHelper.mode;
        if (bool0 == 3) {
            boolValue = 1;
        } else if (bool0 == 6) {
            boolValue = 1;
        } else {
            boolValue = 0;
        }

        // modes 3 and 6 only get the 2, 3, 5 and 8 column sizes
        Map spanMap = GridConfig.sizeMap;
        int i = 2;
        if (boolValue != 0) {
            // Each entry maps a column count to how many items of that size fit along the longer
            // side. For example, 2400 pixels and an item size of 600 stores 4.
            spanMap.put(2, m / GridConfig.itemSize(2, 0));
            spanMap.put(3, m / GridConfig.itemSize(3, 0));
            spanMap.put(5, m / GridConfig.itemSize(5, 0));
            spanMap.put(8, m / GridConfig.itemSize(8, 0));
        } else {
            do {
                int spanSizeStaggered = GridConfig.itemSize(i, 0);
                int div = m / spanSizeStaggered;
                spanMap.put(i, div);
                i++;
            } while (i < 9);
        }
    }
    /**
     * The shared manager, built on first use under the class lock, as AppDatabaseInitCoroutine
     * does.
     */
    public static MediaManager getInstance(Context context) {
        // The unsynchronized check skips the lock once the instance exists, and the inner check
        // stops racing callers from building two.
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    // Built from the application context of whatever context is passed in.
                    instance = new MediaManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    /**
     * Full-load callbacks are ignored here; only page changes, appends, clears and removals reach
     * the repository.
     */
    @Override // app.media.geo.DataSourceContract
    public final void onLoaded(ArrayList mediaList) {
        // empty
    }
    @Override // app.media.geo.DataSourceContract
    public final void onPagesChanged(List mediaItems) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        this.repository.onPagesChanged(mediaItems);
    }
    @Override // app.media.geo.DataSourceContract
    public final void onAppended(ArrayList mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        this.repository.onAppended(mediaList);
    }
    @Override // app.media.geo.DataSourceContract
    public final void onCleared() {
        // Launched on GlobalScope with no dispatcher, so the clear runs on the default dispatcher
        // and is tied to no screen. This method returns at once.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshMediaCoroutine(this, null));
    }
    @Override // app.media.geo.DataSourceContract
    public final void onRemoved(List mediaItems) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        this.repository.onRemoved(mediaItems);
    }
    public final Object refreshAlbumIfNeeded(MediaItem item, Continuation continuation){
        String fileName = FileNameUtils.fromPath(item.filePath, false);
        // Items whose file name, taken from filePath by FileNameUtils.fromPath with false, equals
        // FeatureFlags.skipped are left alone. areEqual treats two nulls as equal.
        if(Intrinsics.areEqual(fileName, FeatureFlags.skipped)){
            return Unit.INSTANCE;
        }

        Object d = BuildersKt.withContext(Dispatchers.getIO(),
                            new DeleteContinuation(this, item, null), continuation);
        // When the IO block suspends, the marker is passed up so the caller resumes later;
        // otherwise the block's result is dropped in favour of Unit.
        if(d == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return d;
        }
        Unit i = Unit.INSTANCE;
        return i;
    }
    public final boolean isDataPending() {

        boolean o;
        MediaRepository mediaRepository = this.repository;
        // Data counts as pending until the repository's first full load has finished (isBackground;
        // PreloadDataJob sets it once every load and sync is done).
        if (mediaRepository.isBackground()) {
            o = false;
        } else {
            o = true;
        }

        String msg = "dataPreloading: ".concat(String.valueOf(o));
        Intrinsics.checkNotNullParameter(msg, "msg");

        return o;
    }
    public final Object updateMediaItems(List list, ProgressListener callback, Continuation continuation) {
        Object d =
                BuildersKt.withContext(Dispatchers.getIO(),
                            new SaveItemsCoroutine(this, list, callback, null), continuation);
        if(d == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return d;
        }
        Unit i = Unit.INSTANCE;
        return i;
    }
    public final Object insertMediaItems(List list, Continuation continuation) {

        Unit unit;
        // Runs the RemoveAll block on the IO dispatcher with the given list and returns Unit once
        // it finishes.
        Object o = BuildersKt.withContext(Dispatchers.getIO(), new RemoveAll(this, list, null), continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        if(o == suspended){
            return o;
        }
        unit = Unit.INSTANCE;
        return unit;
    }
    public final Object queryMediaItems(int start, int end, SortManager sortManager, Continuation continuation) {

        // Unlike the other suspend calls, this hands back the loader's own result, or the
        // suspended marker, for the start, end and sortManager given.
        Object o = BuildersKt.withContext(Dispatchers.getIO(), new BrowseItemsLoader(this, start, end, sortManager, null), continuation);
        return o;
    }
    public final void swapMediaItems(List list, List list2) {

        Intrinsics.checkNotNullParameter(list, "removeItems");
        Intrinsics.checkNotNullParameter(list2, "addItems");
        // The first list is removed and the second is added, in a single applyMediaDiff call.
        this.repository.applyMediaDiff(list, list2);
    }

    /**
     * One cleaner category (a CleanItem id) as the cleaner list shows it (ItemCounter): the items
     * the last category scan kept for it, newest first, each run of items with the same
     * getPart(lineType) led by a CoverItem header whose index is the run's length.
     */
    public final List<app.media4.MediaBase> queryItems(int type, int lineType) {
        List<MediaItem> items = this.repository.categoryItems(type);
        ArrayList<app.media4.MediaBase> result = new ArrayList<>();
        app.media4.CoverItem header = null;
        for (MediaItem item : items) {
            // A new header starts whenever the part differs from the current header's, so only
            // adjacent items are grouped: parts x, x, y, x give three headers.
            if (header == null || !android.text.TextUtils.equals(header.getPart(lineType), item.getPart(lineType))) {
                header = new app.media4.CoverItem(item);
                header.coverType = lineType;
                result.add(header);
            }
            // For example, parts x, x, y yield header, item, item, header, item, with the headers
            // counting 2 and 1. An empty category gives an empty list.
            header.index++;
            result.add(item);
        }
        return result;
    }
}
