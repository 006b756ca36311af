/*
 * A one-argument Kotlin function on a gallery detail fragment whose caseIndex chooses one of two
 * jobs. Index 0 takes a Boolean and acts on the current item: under scoped storage it calls
 * DbUtil, and otherwise it launches a view-model coroutine. Any other index takes a MediaItem,
 * stores it in the fragment's items field and pages the view pager to that item's position. Both
 * branches return Unit.
 */
package app.gallery.detail;

import app.feed.ItemCheckJob;
import app.feed.ReloadCoroutine;
import app.feed.RenameViewModel;
import app.media4.MediaItem;

import com.google.android.gms.internal.measurement.m3_2;

import config.FeatureFlags;

import coroutine.CoroutineLauncher;
import coroutine.ViewModelScopeKt;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.db.DbUtil;

public final class ItemSelectCallback extends Lambda implements Function1 {
    public final BaseGalleryDetailFragment owner;

    // Selects which of the bundled callbacks this instance runs.
    public final int caseIndex;

    public ItemSelectCallback(BaseGalleryDetailFragment baseGalleryDetailFragment, int i) {
        super(1);
        this.caseIndex = i;
        this.owner = baseGalleryDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        BaseGalleryDetailFragment baseGalleryDetailFragment = owner;

        switch (i) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = BaseGalleryDetailFragment.DEFAULT_POSITION;
                MediaItem currentItem = baseGalleryDetailFragment.getCurrentItem();
                if (currentItem != null) {
                    // The item is wrapped in a one-element list because the DbUtil calls and
                    // coroutine jobs all take lists.
                    ArrayList list = m3_2.g(new MediaItem[]{currentItem});
                    // hasCachedFile set, or a false argument, selects moveItems with request code
                    // 2 (or ReloadCoroutine). Only true for an item without a cached file selects
                    // requestDelete with code 4 (or ItemCheckJob).
                    if (FeatureFlags.isScopedStorage()) {
                        if (currentItem.hasCachedFile || !booleanValue) {
                            DbUtil.moveItems(baseGalleryDetailFragment, list, 2);
                        } else {
                            DbUtil.requestDelete(baseGalleryDetailFragment, list, 4);
                        }
                    } else if (currentItem.hasCachedFile || !booleanValue) {
                        RenameViewModel viewModel = baseGalleryDetailFragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel), null, new ReloadCoroutine(viewModel, list, null), 3);
                    } else {
                        RenameViewModel viewModel2 = baseGalleryDetailFragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelScopeKt.getViewModelScope(viewModel2), null, new ItemCheckJob(viewModel2, list, null), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // A null item is ignored and Unit is returned.
                MediaItem mediaItem = (MediaItem) obj;
                if (mediaItem != null) {
                    int i3 = BaseGalleryDetailFragment.DEFAULT_POSITION;
                    // items is stored even when the search below does not find it in pageItems.
                    baseGalleryDetailFragment.items = mediaItem;
                    // binarySearch expects pageItems sorted by DATE_SORTER's comparator, or the
                    // returned index is undefined. A miss returns a negative value, which leaves
                    // the page unchanged.
                    int binarySearch = Collections.binarySearch(baseGalleryDetailFragment.pageItems, baseGalleryDetailFragment.items, MediaItem.DATE_SORTER.getComparator());
                    // A position equal to the current one is skipped, and false moves the pager
                    // without the scroll animation.
                    if (binarySearch >= 0 && binarySearch != baseGalleryDetailFragment.getCurrentPosition()) {
                        baseGalleryDetailFragment.setCurrentPosition(binarySearch);
                        baseGalleryDetailFragment.getViewPager().setCurrentItem(baseGalleryDetailFragment.getCurrentPosition(), false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
