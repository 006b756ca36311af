/*
 * A no-argument Kotlin function that launches a view-model coroutine on the detail fragment's
 * current item, wrapped as a one-element list. Index 0 runs ListSyncJob with the fragment's
 * operationCallback; any other index runs ItemLoadJob without a callback. Nothing is launched when
 * there is no current item, and invoke always returns Unit.
 */
package app.gallery.detail;

import app.delegate.ViewActionDelegate;
import app.feed.ItemLoadJob;
import app.feed.ListSyncJob;
import app.feed.RenameViewModel;
import app.media4.MediaItem;

import com.google.android.gms.internal.measurement.m3_2;

import coroutine.CoroutineLauncher;
import coroutine.ViewModelScopeKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemTrashAction extends Lambda implements Function0 {
    public final BaseGalleryDetailFragment owner;

    public ItemTrashAction(BaseGalleryDetailFragment owner, int i) {
        // super(0) records in Kotlin's Lambda base that the function takes no arguments.
        super(0);
        this.caseIndex = i;
        this.owner = owner;
    }

    public final void moveToTrash() {
        int i = this.caseIndex;
        BaseGalleryDetailFragment baseGalleryDetailFragment = owner;

        switch (i) {
            case 0: {
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    RenameViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                    ArrayList list = m3_2.g(new MediaItem[]{currentItem});
                    // operationCallback is read when the action runs, not when it is built, so a
                    // later change to the field is picked up.
                    final ViewActionDelegate callback = baseGalleryDetailFragment.operationCallback;
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new ListSyncJob(viewModel, list, callback, null), 3);
                    return;
                }
                return;
            }
            default: {
                MediaItem currentItem2 = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem2 != null) {
                    RenameViewModel viewModel2 = baseGalleryDetailFragment.getViewModel();
                    ArrayList list2 = m3_2.g(new MediaItem[]{currentItem2});
                    CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel2), null, new ItemLoadJob(viewModel2, list2, null), 3);
                    return;
                }
                return;
            }
        }
    }

    // Selects which of the bundled actions this instance runs.
    public final int caseIndex;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                moveToTrash();
                return unit;
            }
            default: {
                moveToTrash();
                return unit;
            }
        }
    }
}
