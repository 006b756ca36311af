/*
 * Applies one update to an album list fragment each time it is called, and the actionId given at
 * construction fixes which update it is. transform casts its single argument to what that action
 * expects: sort options for 0, loaded album data for 1, progress data for 2, a first-load flag for
 * 3, and for any other id a fragment that has been attached. Each branch writes the fragment's
 * fields or calls into it, and every path returns Unit.
 */
package app.album2;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import app.media.sort.SortManager;
import app.albums2.AlbumData;
import mediamodel.ProgressData;
import pin.PinFragment;
import app.transform2.Transformer;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumActionFunction extends Lambda implements Transformer {
    public final int actionId;
    public final AlbumListFragment fragment;

    public AlbumActionFunction(AlbumListFragment albumListFragment, int actionId) {
        // Arity 1 for the Kotlin Lambda base, matching the single argument that transform takes.
        super(1);
        this.actionId = actionId;
        this.fragment = albumListFragment;
    }

    @Override
    public final Object transform(Object obj) {
        Unit unit = Unit.INSTANCE;
        int id = this.actionId;
        AlbumListFragment albumListFragment = this.fragment;
        switch (id) {
            case 0:
                SortManager sortManager = (SortManager) obj;
                // A null sort manager is ignored, so the fragment keeps its current sort options
                // and nothing is refetched.
                if (sortManager != null) {
                    albumListFragment.sortOptions = sortManager;
                    albumListFragment.applySortOptions(sortManager);
                }
                return unit;
            case 1:
                AlbumData albumData = (AlbumData) obj;
                // canSelectSize becomes the total that MoreAlbumFragment compares with the
                // selection size when it marks all albums as selected.
                albumListFragment.totalAlbumCount = albumData.canSelectSize;
                albumListFragment.getAdapter().setAlbums(albumData.albumList);
                return unit;
            case 2:
                ProgressData progressData = (ProgressData) obj;
                // Outside select mode every progress update is dropped, so the dialog never opens.
                if (albumListFragment.selectMode) {
                    // started opens the dialog at zero, e.g. "0 / 12" for 12 items. finished
                    // refreshes the list and closes the dialog. Any other update only changes the
                    // count while the dialog is showing.
                    if (progressData.started) {
                        int total = progressData.totalCount;
                        albumListFragment.getProgressDialog().progressBar.setMax(total);
                        albumListFragment.getProgressDialog().setProgress(0);
                        albumListFragment.getProgressDialog().setProgressText("0 / " + total);
                        albumListFragment.getProgressDialog().show();
                    } else if (progressData.finished) {
                        albumListFragment.postRefresh();
                        if (albumListFragment.getProgressDialog().isShowing()) {
                            albumListFragment.getProgressDialog().dismiss();
                        }
                    } else if (albumListFragment.getProgressDialog().isShowing()) {
                        albumListFragment.getProgressDialog().setProgress(progressData.completed);
                        albumListFragment.getProgressDialog().setProgressText(progressData.completed + " / " + progressData.totalCount);
                    }
                }
                return unit;
            case 3:
                // albumList is rebuilt as a copy of the current selection, and album access is
                // then requested with code 0. RenameHandler makes the same request with code 1.
                albumListFragment.isFirstLoad = (Boolean) obj;
                ArrayList arrayList = albumListFragment.albumList;
                arrayList.clear();
                arrayList.addAll(albumListFragment.selectAlbums);
                albumListFragment.getViewModel().requestAlbumAccess(arrayList, albumListFragment.albumClickListener, 0);
                return unit;
        }
        // Any id other than 0 to 3 ends here. A null argument fails the check below and throws.
        // Only a PinFragment gets the fragment's selectAlbumClickListener as its result callback,
        // and any other fragment is left alone.
        Fragment attached = (Fragment) obj;
        Intrinsics.checkNotNullParameter(attached, "it");
        if (attached instanceof PinFragment) {
            ((PinFragment) attached).resultCallback = albumListFragment.selectAlbumClickListener;
        }
        return unit;
    }
}
