/*
 * Timeline screen over the shared MediaViewModel: it builds a TimelineAdapter, persists the grid's
 * column count, and keeps the current selection grouped by time group in groupedItems. setupViews
 * registers two forever-observers: one on the view model's loadStateLiveData delivers MediaData to
 * the adapter, and one on AlbumStateHolder.liveData turns timeline-type changes into refreshData.
 * loadData unregisters both. The key of a time group is MediaItem.getPart(timeLineType), so the
 * same items regroup when the timeline type changes. Selection events go through updateSelection,
 * which edits groupedItems and redraws the affected group row.
 */
package app.child;

import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.l1_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import app.transform2.HeaderCallback;

import app.albums2.AlbumStateHolder;
import app.event.MediaItemSelectedEvent;
import app.feed.MergeItemsJob;
import app.gallery.album.ViewModelFactory;
import app.gallery.media.GalleryDelegate;
import app.gallery.media.HostRef;
import app.gallery.ui.TimelineAdapter;
import app.gallery.ui2.MediaAdapter;
import app.media.actions.BaseControlMediaFragment;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.settings2.SettingsStore;
import app.feed.MediaViewModel;

import com.google.android.gms.internal.measurement.m3_2;

import gallery.ai.photoeditor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import mediamodel.MediaData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import permission.PermissionChecker;

import za.b0_2;
import za.x_2;

public class PhotosFragment extends BaseControlMediaFragment {

    public static final int ZERO = 0;
    public static final int DEFAULT_MODE = 0;
    /**
     * Set together with videoCount from each MediaData; isAllSelected compares the selection size
     * against their sum.
     */
    public int photoCount;

    public int videoCount;

    /**
     * ViewModelLazy creates or fetches the MediaViewModel on the first getValue, made in
     * getViewModel4.
     */
    public final ViewModelLazy viewModel8 = com.bumptech.glide.d_2.i(
            this,
            Reflection.getOrCreateKotlinClass(MediaViewModel.class),
            new l1_2(15, this),
            new ViewModelFactory(this, 7),
            new l1_2(16, this)
    );

    /**
     * Initial value only; onAttach overwrites it with the saved timeline type. It is passed to
     * getPart to key the time groups and to MergeItemsJob in refreshData.
     */
    public int timeLineType = 2;

    /**
     * Maps a time-group key to its selected items; LinkedHashMap keeps groups in first-insertion
     * order.
     */
    public final LinkedHashMap<String, List<MediaBase>> groupedItems = new LinkedHashMap<>();


    /**
     * Both observers are attached with observeForever, which is not bound to a lifecycle, so they
     * stay attached until loadData removes them.
     */
    public final PhotosChangeObserver dataObserver = new PhotosChangeObserver(this, 0);
    public final PhotosChangeObserver selectionObserver = new PhotosChangeObserver(this, 1);

    public final GalleryDelegate gridCallback = new GalleryDelegate(this, 0);
    public final ChildFragmentAttacher adapterCallback = new ChildFragmentAttacher(this);

    /**
     * The timeline's "add more" row (shown with partial media access): asks for the media
     * permissions again, so the user can grant more photos, then reloads the timeline.
     */
    public final ActivityResultLauncher<String[]> morePhotosLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> refreshData());


    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_photos;
    }

    @Override
    public MediaAdapter createAdapter() {
        // A Kotlin lateinit check: the call throws when the inflater was never set, so the throw
        // null after it is never reached.
        LayoutInflater inflater = mLayoutInflater;
        if (inflater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutInflater");
            throw null;
        }
        GalleryDelegate galleryDelegate = this.gridCallback;
        HostRef hostRef = selectionChangeListener;
        GalleryDelegate scrollDelegate = scrollListener;
        ChildFragmentAttacher childFragmentAttacher = this.adapterCallback;
        // The header row's action asks again for the media permissions; morePhotosLauncher reloads
        // the timeline once the user answers.
        HeaderCallback taskFunction = () -> { morePhotosLauncher.launch(PermissionChecker.mediaPermissions()); return Unit.INSTANCE; };
        return new TimelineAdapter(inflater, galleryDelegate, hostRef, scrollDelegate, childFragmentAttacher, taskFunction);
    }

    @Override
    public int getDefaultSpan() {
        // Without a context, spanCount stays 0 and falls through to the default below.
        Context context = getContext();
        int spanCount = 0;
        if (context != null) {
            SettingsStore settingsStore = SettingsStore.helper.getCacheInstance(context);
            spanCount = settingsStore.defaultPrefs.getInt("key_photos_span_count", 0);
        }

        // 0 means no saved value: a saved 3 returns 3, while nothing saved returns 4. The
        // superclass result is discarded.
        if (spanCount == 0) {
            super.getDefaultSpan();
            spanCount = 4;
        }

        return spanCount;
    }

    @Override()
    public final boolean isAllSelected() {
        ArrayList<MediaItem> selectedItems = this.selectedItems;
        // The non-empty test keeps an empty library from counting as all selected: with 0 photos,
        // 0 videos and no selection, 0 equals 0 but the result is false.
        boolean isAllSelected = selectedItems.size() == photoCount + videoCount && !selectedItems.isEmpty();
        return isAllSelected;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        SettingsStore settingsStore = SettingsStore.helper.getCacheInstance(context);
        // The fallback is defaultSpanCount(), which returns 2, the same value timeLineType starts
        // with.
        int savedDefaultTimelineDateType = settingsStore.defaultPrefs.getInt("key-time-line-type", defaultSpanCount());
        timeLineType = savedDefaultTimelineDateType;
    }

    @Override()
    public final void onSelectionEnd() {
        // Starting and ending a selection both drop the groups, so every selection begins with an
        // empty map.
        groupedItems.clear();
    }

    @Override()
    public final void onSelectionStart() {
        groupedItems.clear();
    }

    @Override()
    public final void onDataLoaded() {
        // Rebuilt from scratch over the adapter's current list; only MediaItem entries with a
        // non-null key are kept. For keys A, A, B this yields {A:[first, second], B:[third]}.
        groupedItems.clear();
        for (MediaBase item : (List<MediaBase>) getAdapter().currentList()) {
            if (item instanceof MediaItem) {

                final String timeLine = item.getPart(timeLineType);
                if (timeLine != null) {

                    List<MediaBase> list = groupedItems.get(timeLine);

                    if (list == null) {
                        list = new ArrayList<>();
                        groupedItems.put(timeLine, list);
                    }
                    list.add(item);

                }
            }
        }
    }

    @Override()
    public final void onDataRefresh() {
        // Replays every selected item as an add event (position 0) with notification suppressed,
        // so groupedItems is rebuilt without a redraw per item; the contains check in
        // updateSelection keeps repeated replays from duplicating items.
        Iterator<MediaItem> iterator = ((ArrayList<MediaItem>) selectedItems).iterator();

        while (iterator.hasNext()) {
            MediaItem mediaItem = (MediaItem) iterator.next();
            MediaItemSelectedEvent event = new MediaItemSelectedEvent(0, mediaItem);
            updateSelection(event, true);
        }
    }

    @Override()
    public void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view);
        // Publishes the current type on the shared LiveData; selectionObserver, once registered,
        // answers every value with refreshData.
        AlbumStateHolder.liveData.setValue(timeLineType);
    }

    @Override
    public void saveSelectedItem(MediaItem mediaItem) {
        MediaViewModel viewModel4 = getViewModel4();
        // Marks the item with status 1 and the current select-mode flag before the detail flag is
        // set.
        viewModel4.updateItemStatus(mediaItem, 1, inSelectMode);
        isInDetail = true;
    }

    @Override()
    public final void onItemRemoved(int position) {
        return;
    }

    @Override()
    public final void loadData() {
        // Removes both observers added in setupViews; without this they would outlive the view and
        // keep receiving updates.
        getLoadStateLiveData().removeObserver(dataObserver);
        AlbumStateHolder.liveData.removeObserver(selectionObserver);
    }

    @Override
    public void onColumnChanged(int spanCount) {
        Context context = getContext();
        if (context != null) {


            SettingsStore settingsStore = SettingsStore.helper.getCacheInstance(context);
            // apply() writes the value in the background; getDefaultSpan reads it back on the next
            // call.
            settingsStore.defaultPrefs.edit().putInt("key_photos_span_count", spanCount).apply();

        }

    }

    @Override()
    public final boolean isDecorated() {
        return true;
    }

    @Override()
    public void refreshData() {
        MediaViewModel mediaViewModel = getViewModel4();
        // The type is read once, so the job is built with the value current at call time.
        int timeLineType = this.timeLineType;
        x_2.n(b0_2.z(mediaViewModel), null, new MergeItemsJob(mediaViewModel, false, true, timeLineType, null), 3);
    }

    @Override()
    public final void onSelectedChangedEvent(MediaItemSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onSelectedChangedEvent(event);
        // The base class handles the event first, then the time grouping is updated and the group
        // row redrawn.
        updateSelection(event, false);
    }

    public int defaultSpanCount() {
        // Used only as the fallback timeline type in onAttach, not as a column count.
        return 2;
    }

    @Override()
    public final void setupViews() {
        getLoadStateLiveData().observeForever(dataObserver);
        AlbumStateHolder.liveData.observeForever(selectionObserver);
    }

    /** The activity's media view model (viewModel8). */
    public MediaViewModel getViewModel4() {
        return (MediaViewModel) viewModel8.getValue();
    }

    public MutableLiveData getLoadStateLiveData() {
        return getViewModel4().loadStateLiveData;
    }

    /**
     * Applies one add or remove event to groupedItems and, unless skipNotify is set, redraws the
     * row of the item's group when the map changed. Any position other than 0 or 1 changes
     * nothing.
     */
    public final void updateSelection(MediaItemSelectedEvent event, boolean skipNotify) {
        MediaItem mediaItem = event.mediaItem;


        boolean isAdded = false;

        // An item with no key for the current timeline type is left out of grouping and never
        // triggers a redraw.
        String timeLine = mediaItem.getPart(timeLineType);
        if (timeLine != null) {

            List<MediaBase> list = groupedItems.get(timeLine);
            // position 0 adds the item to its time group, 1 removes it
            switch (event.position) {
                // A missing group is stored new, built from this one item; an item already in its
                // group is not added twice and counts as no change.
                case 0:
                    if (list == null) {
                        groupedItems.put(timeLine, m3_2.g(new MediaItem[]{mediaItem}));
                        isAdded = true;
                    } else if (!list.contains(mediaItem)) {
                        list.add(mediaItem);
                        isAdded = true;
                    }
                    break;
                // The change is counted whenever the group's list exists; remove's return value is
                // not checked.
                case 1:
                    if (list != null) {
                        list.remove(mediaItem);
                        isAdded = true;
                    }
                    break;
            }
        }
        // Only a TimelineAdapter can map an item to its group row; with any other adapter, nothing
        // is redrawn.
        if (isAdded && !skipNotify) {
            if (getAdapter() instanceof TimelineAdapter) {
                int groupIndex = ((TimelineAdapter) getAdapter()).findGroupIndex(mediaItem);
                getAdapter().notifyItemChanged(groupIndex);
            }
        }
    }

    public void onDataLoaded(MediaData data) {
        // Here it only rejects null; the method is not final, so a subclass can act on the loaded
        // data.
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public final void postSelectionChange(boolean inSelect) {
        super.postSelectionChange(inSelect);
        // Leaving select mode drops every group; entering it keeps them.
        if (!inSelect) {
            groupedItems.clear();
        }
    }

}
