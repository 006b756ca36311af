package ui.timedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.e0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.h1_2;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;
import com.google.android.gms.internal.ads.h_2;

import app.album4.LiveDataHolder;

import app.coroutines.CoroutineLauncher;
import app.coroutines.ViewModelScopeKt;

import app.cutout.FragmentVmLambda;

import app.delegate.TimeStates;

import app.dismiss.ScaleListener;

import app.feed.MediaViewModel;
import app.feed.OpenItemBlock;

import app.gallery.album.ViewModelFactory;

import app.gallery.grid.MediaGridAdapter;

import app.gallery.media.BaseMediaFragment;
import app.gallery.media.SelectionListener;

import app.gallery.ui2.MediaAdapter;

import app.media4.MediaBase;
import app.media4.MediaItem;

import app.model.ItemData;

import app.pairs.ViewNamePair;

import app.reflect.ClassRefs;

import app.transition.SceneTransitions;

import gallery.ai.photoeditor.R;

import java.util.Collections;
import java.util.List;

/**
 * Grid of the group's media under a header row. Its rows are built by TimeDetailListObserver.
 */
public final class TimeDetailListFragment extends BaseMediaFragment {
    public final TimeDetailListObserver headerObserver = new TimeDetailListObserver(this, 0);
    public final TimeDetailListObserver itemsObserver = new TimeDetailListObserver(this, 1);
    public final h1_2 viewModel = com.bumptech.glide.d_2.i(this, ClassRefs.of(MediaViewModel.class), new FragmentVmLambda(28, this), new ViewModelFactory(this, 28), new FragmentVmLambda(29, this));
    public ItemData headerData;

    @Override
    public final void onItemClick(View view, int position) {
        // Nothing happens without an activity, or when the tapped row is not a MediaItem, such as
        // the header.
        e0_2 activity = r();
        if (activity != null) {
            MediaBase item = getAdapter().getItem(position);
            if (item instanceof MediaItem) {
                Intent intent = new Intent(activity, GalleryDetailActivity.class);
                // position 0 is the header row
                setCurrentPosition(position - 1);
                MediaItem mediaItem = (MediaItem) item;
                saveSelectedItem(mediaItem);
                String fragmentName = ClassRefs.of(TimeDetailListFragment.class).name();
                // The fragment's own arguments are reused when present, with the item and this
                // class's name added to them.
                Bundle bundle = this.w;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putParcelable("args-items", (Parcelable) item);
                bundle.putString("args-from-fragment", fragmentName);
                intent.putExtras(bundle);
                ViewNamePair[] sharedElements = new ViewNamePair[1];
                // The shared element is keyed by the item's mediaId as text. Request code 1
                // identifies this launch in the result.
                sharedElements[0] = new ViewNamePair(view, String.valueOf(mediaItem.mediaId));
                o0(intent, 1, SceneTransitions.make(activity, sharedElements).toBundle());
                MediaViewModel mediaViewModel = (MediaViewModel) this.viewModel.getValue();
                // The view model work starts only after the detail activity has been requested.
                CoroutineLauncher.launch(ViewModelScopeKt.getScope(mediaViewModel), null, new OpenItemBlock(mediaViewModel, mediaItem, null), 3);
            }
        }
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final boolean isDetailEnabled() {
        return false;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final int getLayoutResId() {
        return R.layout.fragment_time_detail_list;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final MediaAdapter createAdapter() {
        LayoutInflater z = z();
        return new MediaGridAdapter(z, this.selectionChangeListener, this.scrollListener, 1);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final ScaleListener createScaleListener() {
        // When h_2.k() is true there is no scale listener and the default span is 5.
        if (h_2.k()) {
            return null;
        }
        return new SelectionListener(this);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final int getDefaultSpan() {
        if (h_2.k()) {
            return 5;
        }
        // Otherwise the span is always 4, whatever the superclass returns.
        super.getDefaultSpan();
        return 4;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void saveSelectedItem(MediaItem mediaItem) {
        this.isInDetail = true;
        // current value of the items LiveData, null while it is still unset
        Object value = TimeStates.items.e;
        // The list sorted here is the LiveData's current value itself, not a copy. Its order
        // therefore changes for anyone else holding it.
        List<MediaItem> list = (List) (value == c0_2.k_3 ? null : value);
        Collections.sort(list, MediaItem.DATE_SORTER.getComparator());
        LiveDataHolder.items.j(list);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void releaseObservers() {
        // This must pass the same observer instances that setupViews attached.
        TimeStates.header.h(this.headerObserver);
        TimeStates.items.h(this.itemsObserver);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void refreshData() {
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void setupViews() {
        TimeStates.header.e(this.headerObserver);
        TimeStates.items.e(this.itemsObserver);
    }
}
