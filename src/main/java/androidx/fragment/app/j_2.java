package androidx.fragment.app;

import app.album4.LiveDataHolder;
import app.gallery.ui3.HomeFragment;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callbacks of the app (compiled lambdas), selected by kind; each kind casts owner to
 * the class that created it.
 * Kind 3 (HomeActivity, after a recreation): takes each fragment the manager restored and keeps
 * the HomeFragment among them as the activity's homeFragment.
 * Kinds 10 (ActionViewActivity) and 13 (CameraSimpleDetailActivity): observe the loaded
 * Pair(position, items) and hand it to the detail page through LiveDataHolder (items on
 * selectionLiveData, position on mediaListLiveData, which the detail fragment observes); the first
 * load also shows the detail page.
 * Kind 9 (SearchResultFragment): observes the content match for the typed text (the
 * SearchResultItem of MediaViewModel.folders); it becomes the page's selectedItem (opened by "more")
 * and its media go to GallerySharedState.state, which the MediaBrowserFragment child shows.
 * Kind 17 (MediaSelectFragment): observes the picker's loaded rows (a List of MediaBase), hands them
 * to the grid adapter and shows the no-photos layout when there are none; its media items become
 * the list the preview pages through (selectedItems3).
 * Kind 18 (SelectFragment2): observes the view model's picked media (a List of MediaItem); they
 * become the fragment's selectedItems and the grid redraws its check marks.
 * Kinds 11, 12, 14 and 15 confirm a delete (CursorUtil.showDeleteDialog, from ViewActionDelegate
 * onDeleteClick 1 to 4; the value is the dialog's Boolean, always true there). With scoped storage
 * the system is asked to delete the items (DbUtil.moveItems, request code 2) and the screen's
 * onActivityResult for code 2 finishes the job; without it the app deletes them itself at once.
 * 11: the photo CameraSimpleDetailFragment's current item; 14: the camera one's; 15: the cutout
 * DetailCutoutFragment's (the view model drops the item: processItems after the system delete,
 * deleteItems without scoped storage). 12: CutoutChildrenFragment's selected items, which
 * ConfigLoader deletes through the media manager, reporting to controlBarListener, whose
 * completion refreshes the grid.
 */
public final class j_2 extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;

    public j_2(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 3: {
                HomeActivity activity = (HomeActivity) this.owner;
                if (value instanceof HomeFragment) {
                    activity.homeFragment = (HomeFragment) value;
                }
                return Unit.INSTANCE;
            }
            case 10:
            case 13: {
                if (value instanceof Pair) {
                    Pair result = (Pair) value;
                    LiveDataHolder.selectionLiveData.setValue(result.getSecond());
                    LiveDataHolder.mediaListLiveData.setValue(result.getFirst());
                    // The first load puts the detail page on screen (the activity does not).
                    app.detail.DetailActivity activity = (app.detail.DetailActivity) this.owner;
                    if (!activity.getDetailFragment().isAdded()) {
                        activity.showDetailFragment();
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                app.gallery.ui4.SearchResultFragment fragment = (app.gallery.ui4.SearchResultFragment) this.owner;
                app.media4.SearchResultItem item = (app.media4.SearchResultItem) value;
                fragment.selectedItem = item;
                app.gallery.ui4.GallerySharedState.state.setValue(item == null ? kotlin.collections.CollectionsKt.emptyList() : item.mMediaList);
                return Unit.INSTANCE;
            }
            case 17: {
                gallery.select.MediaSelectFragment fragment = (gallery.select.MediaSelectFragment) this.owner;
                java.util.List rows = (java.util.List) value;
                fragment.getAdapter().submitList(rows);
                fragment.setNoPhotosVisible(rows == null || rows.isEmpty());
                // The media rows (without the camera tile or samples) are the pages of the preview.
                java.util.ArrayList media = new java.util.ArrayList();
                if (rows != null) {
                    for (Object row : rows) {
                        if (row instanceof app.media4.MediaItem) media.add(row);
                    }
                }
                fragment.selectedItems3 = media;
                return Unit.INSTANCE;
            }
            case 18: {
                gallery.select.SelectFragment2 fragment = (gallery.select.SelectFragment2) this.owner;
                fragment.selectedItems.clear();
                if (value != null) {
                    fragment.selectedItems.addAll((java.util.List) value);
                }
                fragment.getAdapter().notifyAllChanged();
                return Unit.INSTANCE;
            }
            case 11: {
                app.photo.detail.CameraSimpleDetailFragment fragment = (app.photo.detail.CameraSimpleDetailFragment) this.owner;
                deleteCurrent(fragment, fragment.getCurrentItem(), fragment.detailViewModel(), config.FeatureFlags.isEnabled());
                return Unit.INSTANCE;
            }
            case 14: {
                app.camera.detail.CameraSimpleDetailFragment fragment = (app.camera.detail.CameraSimpleDetailFragment) this.owner;
                deleteCurrent(fragment, fragment.getCurrentItem(), fragment.detailViewModel(), config.FeatureFlags.isEnabled());
                return Unit.INSTANCE;
            }
            case 15: {
                gallery.detail.DetailCutoutFragment fragment = (gallery.detail.DetailCutoutFragment) this.owner;
                deleteCurrent(fragment, fragment.getCurrentItem(), fragment.getViewModel(), config.FeatureFlags.isFeatureOn());
                return Unit.INSTANCE;
            }
            case 12: {
                app.cutout.CutoutChildrenFragment fragment = (app.cutout.CutoutChildrenFragment) this.owner;
                java.util.ArrayList selected = new java.util.ArrayList(fragment.selectedItems);
                if (selected.isEmpty()) {
                    return Unit.INSTANCE;
                }
                if (config.FeatureFlags.isSupported()) {
                    // The answer comes back to the fragment's onActivityResult (code 2), which
                    // runs ConfigLoader over the selection.
                    app.db.DbUtil.moveItems(fragment, selected, 2);
                } else {
                    app.sync.SyncViewModel viewModel = fragment.getViewModel();
                    za.x_2.n(za.b0_2.z(viewModel), null, new app.sync.ConfigLoader(viewModel, selected, fragment.controlBarListener, null), 3);
                }
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }

    /** Kinds 11, 14 and 15: deletes the detail page's current item (see the class comment). */
    private static void deleteCurrent(Fragment fragment, app.media4.MediaItem item, app.startup.AppViewModel viewModel, boolean scoped) {
        if (item == null) {
            return;
        }
        java.util.ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(new app.media4.MediaItem[]{item});
        if (scoped) {
            app.db.DbUtil.moveItems(fragment, list, 2);
        } else {
            app.sync.DetailJobsKt.deleteItems(viewModel, list);
        }
    }
}
