/*
 * Receives a new name and path from a rename dialog and starts the rename of one item on one of
 * four screens, chosen by actionId. askNewName opens the dialog with a handler built for its
 * screen, and combine passes the dialog's two strings on to invokeRename. Id 0 renames an album
 * from the album list, ids 1 and 2 rename a media item from two different camera detail screens,
 * and any other id renames from the cutout detail screen. On every screen a feature flag chooses
 * between keeping the name and requesting access first, or renaming at once through the view
 * model.
 */
package app.album2;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import app.media4.AlbumItem;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.sync.ProgressTracker;
import app.sync.DetailJobsKt;
import app.feed.MediaViewModel;
import app.feed.RenameAlbumJob;
import app.photo.detail.CameraSimpleDetailFragment;
import app.transform2.Combiner;
import config.FeatureFlags;
import app.db.DbUtil;

import kotlin.collections.CollectionsKt;

import gallery.ai.photoeditor.R;
import gallery.detail.DetailCutoutFragment;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.CoroutineLauncher;
import app.coroutine.ViewModelScopeKt;

public final class RenameHandler extends Lambda<Object> implements Combiner {
    public final int actionId;
    public final Fragment target;
    /**
     * invokeRename casts this to AlbumItem for id 0 (only when the flag is off) and to MediaItem
     * for other ids, so the item and target must match the id.
     */
    public final MediaBase item;

    public RenameHandler(Fragment target, MediaBase item, int actionId) {
        // Arity 2 for the Kotlin Lambda base, matching the two arguments that combine takes.
        super(2);
        this.actionId = actionId;
        this.target = target;
        this.item = item;
    }

    /**
     * A detail screen's rename entry: asks for a new name for the item (CursorUtil's rename dialog)
     * and hands it to a RenameHandler for the screen and actionId.
     */
    public static void askNewName(Fragment target, MediaItem item, int actionId) {
        android.content.Context context = target.getContext();
        // A fragment that has no context, or a null item, opens no dialog and nothing happens.
        if (context != null && item != null) {
            dialog.CursorUtil.showRenameDialog(context, item, new RenameHandler(target, item, actionId));
        }
    }

    /**
     * Runs with the dialog's name and path. Id 0 null-checks the path but does not use it.
     */
    public final void invokeRename(String newName, String newPath) {
        int id = this.actionId;
        MediaBase base = this.item;
        Fragment target = this.target;
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "<anonymous parameter 1>");
                AlbumListFragment albumListFragment = (AlbumListFragment) target;
                // Stored before the flag check, so it is set on both paths. The access request
                // below uses code 1, which tells it apart from AlbumActionFunction's code 0
                // request.
                albumListFragment.newAlbumName = newName;
                if (FeatureFlags.isEnabled()) {
                    ArrayList arrayList = albumListFragment.albumList;
                    arrayList.clear();
                    arrayList.addAll(albumListFragment.selectAlbums);
                    albumListFragment.getViewModel().requestAlbumAccess(arrayList, albumListFragment.albumClickListener, 1);
                } else {
                    // With the flag off, the dialog shows the renaming message and RenameAlbumJob
                    // runs on the view model's scope, reporting through its progress tracker.
                    albumListFragment.getProgressDialog().setMessageRes(R.string.cgallery_album_renaming);
                    MediaViewModel viewModel = albumListFragment.getViewModel();
                    AlbumItem albumItem = (AlbumItem) base;
                    ProgressTracker progressTracker = viewModel.progressTracker;
                    Intrinsics.checkNotNullParameter(albumItem, "albumItem");
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new RenameAlbumJob(viewModel, albumItem, newName, progressTracker, null), 3);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) target;
                MediaItem mediaItem = (MediaItem) base;
                int index = CameraSimpleDetailFragment.DEFAULT_INDEX;
                cameraSimpleDetailFragment.getClass();
                // The single item goes into a one-element list because the access request takes a
                // list.
                ArrayList list = CollectionsKt.arrayListOf(new MediaItem[]{mediaItem});
                if (FeatureFlags.isEnabled()) {
                    // With the flag on, name and path stay on the fragment while media access is
                    // requested with code 3.
                    cameraSimpleDetailFragment.newItemName = newName;
                    cameraSimpleDetailFragment.newItemPath = newPath;
                    DbUtil.requestMediaAccess(cameraSimpleDetailFragment, list, 3);
                } else {
                    // With the flag off, the rename goes straight through the detail view model,
                    // with the fragment's resultCallback.
                    DetailJobsKt.renameItem(cameraSimpleDetailFragment.detailViewModel(), mediaItem, newName, newPath, cameraSimpleDetailFragment.resultCallback);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                app.camera.detail.CameraSimpleDetailFragment cameraDetailFragment = (app.camera.detail.CameraSimpleDetailFragment) target;
                MediaItem mediaItem2 = (MediaItem) base;
                int index2 = app.camera.detail.CameraSimpleDetailFragment.DEFAULT_INDEX;
                cameraDetailFragment.getClass();
                ArrayList list2 = CollectionsKt.arrayListOf(new MediaItem[]{mediaItem2});
                if (FeatureFlags.isEnabled()) {
                    cameraDetailFragment.newItemName = newName;
                    cameraDetailFragment.newItemPath = newPath;
                    DbUtil.requestMediaAccess(cameraDetailFragment, list2, 3);
                } else {
                    // Same flow as id 1, except that this screen passes itemWidthChangeListener as
                    // the callback.
                    DetailJobsKt.renameItem(cameraDetailFragment.detailViewModel(), mediaItem2, newName, newPath, cameraDetailFragment.itemWidthChangeListener);
                }
                return;
            default:
                // Any id other than 0, 1 or 2 lands here, so the target must be a
                // DetailCutoutFragment.
                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(newPath, "newPath");
                DetailCutoutFragment detailCutoutFragment = (DetailCutoutFragment) target;
                MediaItem mediaItem3 = (MediaItem) base;
                int index3 = DetailCutoutFragment.DEFAULT_INDEX;
                detailCutoutFragment.getClass();
                ArrayList list3 = CollectionsKt.arrayListOf(new MediaItem[]{mediaItem3});
                if (FeatureFlags.isEnabled()) {
                    detailCutoutFragment.mNewItemName = newName;
                    detailCutoutFragment.mNewItemPath = newPath;
                    DbUtil.requestMediaAccess(detailCutoutFragment, list3, 3);
                } else {
                    DetailJobsKt.renameItem(detailCutoutFragment.getViewModel(), mediaItem3, newName, newPath, detailCutoutFragment.importCallback);
                }
                return;
        }
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // Every branch does the same thing. A non-String argument throws ClassCastException, and a
        // null passes the cast but fails invokeRename's null checks.
        switch (this.actionId) {
            case 0:
                invokeRename((String) obj, (String) obj2);
                return Unit.INSTANCE;
            case 1:
                invokeRename((String) obj, (String) obj2);
                return Unit.INSTANCE;
            case 2:
                invokeRename((String) obj, (String) obj2);
                return Unit.INSTANCE;
            default:
                invokeRename((String) obj, (String) obj2);
                return Unit.INSTANCE;
        }
    }
}
