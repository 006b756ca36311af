/*
 * Shows the gallery photo list with a loading indicator that is hidden once a non-empty result
 * arrives. onViewReady stores the indicator and must run before onDataLoaded, which throws
 * otherwise.
 */
package app.gallery2;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

import app.child.PhotosFragment;

import mediamodel.MediaData;

import kotlin.jvm.internal.Intrinsics;

public class GalleryPhotosFragment extends PhotosFragment {

    public ViewGroup mLoadingProgressBar;

    @Override
    public final int getLayoutResId() {
        return gallery.ai.photoeditor.R.layout.fragment_gallery_photos;
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view);
        // Looked up in the layout from getLayoutResId, so that layout needs a loading_progress
        // view that is a ViewGroup, or the cast fails.
        View loadingProgress = view.findViewById(gallery.ai.photoeditor.R.id.loading_progress);
        Intrinsics.checkNotNullExpressionValue(loadingProgress, "view.findViewById(R.id.loading_progress)");
        this.mLoadingProgressBar = (ViewGroup) loadingProgress;
    }

    @Override
    public final void onDataLoaded(MediaData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        View progressBar = this.mLoadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgressBar");
            throw null;
        }
        // An empty result leaves the indicator showing, and nothing here shows it again once
        // hidden. data.result is cast to a Collection before isEmpty is called.
        if (progressBar.getVisibility() == View.VISIBLE
                && !((Collection) data.result).isEmpty()) {
            View loadingProgress = this.mLoadingProgressBar;
            if (loadingProgress == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingProgressBar");
                throw null;
            }
            loadingProgress.setVisibility(View.GONE);
        }
    }

}
