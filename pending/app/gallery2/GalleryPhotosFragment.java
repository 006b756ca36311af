package app.gallery2;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

import app.child.PhotosFragment;

import mediamodel.MediaData;

import uc.o_2;

/**
 * Photo list whose loading indicator stays until the first non-empty result arrives.
 */
public class GalleryPhotosFragment extends PhotosFragment {

    public ViewGroup mLoadingProgressBar;

    @Override
    public final int getLayoutResId() {
        return gallery.ai.photoeditor.R.layout.fragment_gallery_photos;
    }

    @Override
    public final void onViewReady(View view) {
        o_2.f(view, "view");
        super.onViewReady(view);
        View loadingProgress = view.findViewById(gallery.ai.photoeditor.R.id.loading_progress);
        o_2.e(loadingProgress, "view.findViewById(R.id.loading_progress)");
        this.mLoadingProgressBar = (ViewGroup) loadingProgress;
    }

    /**
     * onViewReady must have run first, or this throws. An empty result leaves the indicator
     * visible. data.result must be a Collection.
     */
    @Override
    public final void onDataLoaded(MediaData data) {
        o_2.f(data, "data");
        View progressBar = this.mLoadingProgressBar;
        if (progressBar == null) {
            o_2.v("mLoadingProgressBar");
            throw null;
        }
        if (progressBar.getVisibility() == View.VISIBLE
                && !((Collection) data.result).isEmpty()) {
            View loadingProgress = this.mLoadingProgressBar;
            if (loadingProgress == null) {
                o_2.v("mLoadingProgressBar");
                throw null;
            }
            loadingProgress.setVisibility(View.GONE);
        }
    }

}
