/*
 * Shows the media of the current time group as a grid with a header row, using BaseMediaFragment's
 * hooks. Two TimeDetailListObserver instances are attached to TimeStates.header and
 * TimeStates.items in setupViews and detached in loadData; the items observer submits the header
 * followed by the date-sorted items to the adapter. Tapping a media row publishes the sorted list
 * through LiveDataHolder.selectionLiveData, opens GalleryDetailActivity with a shared-element
 * transition keyed by media id, and launches an OpenItemBlock coroutine on the MediaViewModel.
 */
package ui.timedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity;
import com.google.android.gms.internal.ads.h_2;

import app.album4.LiveDataHolder;


import app.cutout.FragmentVmLambda;

import app.gallery.album.ViewModelFactory;

import app.delegate.TimeStates;

import app.dismiss.ScaleListener;

import app.feed.MediaViewModel;
import app.feed.OpenItemBlock;



import app.gallery.media.BaseMediaFragment;
import app.gallery.media.SelectionListener;

import app.gallery.ui2.MediaAdapter;

import app.media4.MediaBase;
import app.media4.MediaItem;

import app.model.ItemData;

import android.util.Pair;


import android.app.ActivityOptions;

import gallery.ai.photoeditor.R;

import java.util.Collections;
import java.util.List;

public final class TimeDetailListFragment extends BaseMediaFragment {
    public final TimeDetailListObserver headerObserver = new TimeDetailListObserver(this, 0);
    public final TimeDetailListObserver itemsObserver = new TimeDetailListObserver(this, 1);
    /**
     * Read only through getValue in onItemClick.
     */
    public final Lazy viewModel = com.bumptech.glide.d_2.i(this, Reflection.getOrCreateKotlinClass(MediaViewModel.class), new FragmentVmLambda(28, this), new ViewModelFactory(this, 28), new FragmentVmLambda(29, this));
    public ItemData headerData;

    @Override
    public final void onItemClick(View view, int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Rows that are not a MediaItem fall through with no action.
            MediaBase item = getAdapter().getItem(position);
            if (item instanceof MediaItem) {
                Intent intent = new Intent(activity, GalleryDetailActivity.class);
                // position 0 is the header row
                onItemRemoved(position - 1);
                MediaItem mediaItem = (MediaItem) item;
                saveSelectedItem(mediaItem);
                String fragmentName = Reflection.getOrCreateKotlinClass(TimeDetailListFragment.class).getSimpleName();
                // The fragment's own arguments bundle is reused when present, so the two keys
                // below are also written into those arguments.
                Bundle bundle = getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putParcelable("args-items", (Parcelable) item);
                bundle.putString("args-from-fragment", fragmentName);
                intent.putExtras(bundle);
                Pair[] sharedElements = new Pair[1];
                // The transition name is the media id as a string, e.g. id 42 gives "42"; the
                // matching view in the detail activity must carry the same name for the animation
                // to pair up.
                sharedElements[0] = new Pair(view, String.valueOf(mediaItem.mediaId));
                // Request code 1 identifies this launch when the result comes back.
                startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
                MediaViewModel mediaViewModel = (MediaViewModel) this.viewModel.getValue();
                // Runs in the ViewModel's scope rather than the view's, so it is not cancelled
                // when this fragment's view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenItemBlock(mediaViewModel, mediaItem, null));
            }
        }
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final boolean isDetailSupported() {
        return false;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final int getLayoutResId() {
        return R.layout.fragment_time_detail_list;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final MediaAdapter createAdapter() {
        LayoutInflater z = getLayoutInflater();
        return new adapter.MediaAdapter(z, this.selectionChangeListener, this.scrollListener, 1);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final ScaleListener createScaleListener() {
        if (h_2.k()) {
            return null;
        }
        return new SelectionListener(this);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final int getDefaultSpan() {
        // The span is 5 when h_2.k() is true and 4 otherwise; the result of super.getDefaultSpan()
        // below is discarded.
        if (h_2.k()) {
            return 5;
        }
        super.getDefaultSpan();
        return 4;
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void saveSelectedItem(MediaItem mediaItem) {
        this.isInDetail = true;
        // current value of the items LiveData, null while it is still unset
        Object value = TimeStates.items.getValue();
        List<MediaItem> list = (List) value;
        // Sorts the LiveData's current list in place by date, then hands that same list object to
        // selectionLiveData.
        Collections.sort(list, MediaItem.DATE_SORTER.getComparator());
        LiveDataHolder.selectionLiveData.setValue(list);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void loadData() {
        // observeForever registrations are bound to no lifecycle, so these removals are what
        // detach the observers added in setupViews.
        TimeStates.header.removeObserver(this.headerObserver);
        TimeStates.items.removeObserver(this.itemsObserver);
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void refreshData() {
    }

    @Override // app.gallery.media.BaseMediaFragment
    public final void setupViews() {
        // A forever-observer gets the current value at once if one is set, so registering the
        // header observer first lets it store the header before the items observer builds the list
        // from it.
        TimeStates.header.observeForever(this.headerObserver);
        TimeStates.items.observeForever(this.itemsObserver);
    }
}
