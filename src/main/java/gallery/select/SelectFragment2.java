/*
 * Multi-select media picker built on MediaSelectFragment that always reports non-sample and
 * non-single-select mode. It builds a MediaSelectWithTimeAdapter and observes the view model's
 * media list for as long as the view lives. Tapping an image item opens SelectDetailActivity for
 * result with request code 1. The launch passes the item, this class's simple name, maxSelectCount
 * and minVideoDuration in the fragment's own argument bundle, plus a shared-element transition
 * keyed on the item's mediaId.
 */
package gallery.select;

import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.e1_2;
import kotlin.Lazy;

import androidx.core.app.ActivityOptionsCompat;
import app.album4.LiveDataHolder;
import app.cutout.FragmentVmLambda;
import app.gallery.album.ViewModelFactory;
import app.gallery.media.GalleryDelegate;
import app.gallery.ui2.MediaAdapter;
import app.media.picker.MediaSelectWithTimeAdapter;
import app.media4.MediaBase;
import app.media4.MediaItem;
import app.sync.MediaViewModel;

import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Pair;

public final class SelectFragment2 extends MediaSelectFragment {

    public static final int NO_POSITION = 0;
    /**
     * Forwarded to the detail screen as "args-min-video-duration"; it stays 0 unless assigned
     * elsewhere.
     */
    public long minVideoDuration;

    public final Lazy viewModel12 = com.bumptech.glide.d_2.i(this,
            Reflection.getOrCreateKotlinClass(MediaViewModel.class),new FragmentVmLambda(16, this),
            new ViewModelFactory(this, 22),
            new FragmentVmLambda(17, this)
    );
    public final ArrayList selectedItems4 = new ArrayList();
    public final GalleryDelegate adapterListener = new GalleryDelegate(this, 1);

    @Override
    public final void openDetail(ImageView view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        String fromFragment = Reflection.getOrCreateKotlinClass(SelectFragment2.class).getSimpleName();
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the tap is ignored.
        if (activity != null) {
            MediaBase itemObj = getAdapter().getItem(position);
            // Only MediaItem entries open the detail screen; any other MediaBase at that position
            // does nothing.
            if (itemObj instanceof MediaItem) {
                // Unless the limit is exactly one, the current selection is published to
                // LiveDataHolder.progressLiveData before leaving.
                if (maxSelectCount != 1) {
                    LiveDataHolder.progressLiveData.setValue(selectedItems);
                }
                Intent intent = new Intent(activity, SelectDetailActivity.class);
                MediaItem mediaItem = (MediaItem) itemObj;
                saveSelectedItem(mediaItem);
                recordPosition(position);
                // When arguments exist, that same bundle is reused and gains the extra keys, so
                // the fragment's arguments keep them after the call; otherwise a fresh bundle is
                // used.
                Bundle bundle = getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putParcelable("args-items", (Parcelable) itemObj);
                bundle.putString("args-from-fragment", fromFragment);
                bundle.putInt("args-max-select-count", maxSelectCount);
                bundle.putLong("args-min-video-duration", minVideoDuration);
                intent.putExtras(bundle);
                Pair[] sharedElements = new Pair[1];
                // The tapped ImageView is paired with the item's mediaId as text, for example 42
                // becomes "42", as its transition name.
                String transitionName = String.valueOf(mediaItem.mediaId);
                sharedElements[0] = new Pair(view, transitionName);

                // Request code 1 marks this launch in the fragment's activity-result handling.
                startActivityForResult(intent, 1, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
            }
        }
    }

    @Override
    public final boolean isSampleMode() {
        return false;
    }

    @Override
    public final boolean isSingleSelect() {
        return false;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        LiveData mediaList = getViewModel().mediaList;
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so repeated setupViews calls do not stack observers.
        mediaList.observe(getViewLifecycleOwner(), new e1_2(new androidx.fragment.app.j_2(18, this), 15));
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");

        // The shared listeners from the base class and adapterListener are handed to the adapter,
        // which receives every selection and tap event.
        return new MediaSelectWithTimeAdapter(inflater, selectionChangeListener, adapterListener, selectListener, new SelectLambda(this, 0));
    }

}
