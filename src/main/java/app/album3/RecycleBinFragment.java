/*
 * Shows the recycle bin. refreshData loads trashed media, onViewReady binds the retention hint,
 * bottom bar and title, and updateSelectState shows the hint while anything is selected.
 * onActivityResult acts on the current selection when a launched activity returns RESULT_OK (-1).
 * Request code 7 resets the selection and then recycles the items, and request code 2 starts a
 * save job. Both of those paths require the feature flag and post a scroll restore. onViewReady
 * must precede updateSelectState, because the hint view is only found there.
 */
package app.album3;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import app.media.actions.MediaActionHandler;
import config.FeatureFlags;
import app.feed.ItemSaveJob;
import app.feed.MediaSelectionResetContinuation;
import app.feed.MediaViewModel;
import app.feed.RecycleMediaCoroutine;
import app.feed.SplitListLoadCoroutine;

import gallery.ai.photoeditor.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public class RecycleBinFragment extends AlbumChildFragment {
    public static final int INITIAL_STATE = 0;
    public final MediaActionHandler loader = new MediaActionHandler(this, 2);
    /**
     * Assigned in onViewReady; updateSelectState throws if it is still null.
     */
    public AppCompatTextView permanentDeleteHint;

    @Override
    public final void refreshData() {
        MediaViewModel viewModel = getAlbumViewModel();
        // The last argument is true only when getLayoutType() returns 1; any other layout type
        // passes false, whereas the private album always passes false.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitListLoadCoroutine(1, spanCount, columnCount, viewModel, null, getLayoutType() == 1));
    }

    @Override
    public final MediaActionHandler getControlCallback() {
        return this.loader;
    }

    @Override
    public final int getLayoutResId() {
        return gallery.ai.photoeditor.R.layout.fragment_recycler_bin;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result code leaves the selection and the view models
        // untouched.
        if (resultCode == -1) {
            // Both branches act on the current selection held in selectedItems2, which is passed
            // straight to the jobs below.
            ArrayList selectedItems = this.selectedItems2;
            if (requestCode != 2) {
                if (requestCode == 7 && FeatureFlags.isEnabled()) {
                    MediaViewModel viewModel = getViewModel4();
                    Intrinsics.checkNotNullParameter(selectedItems, "mediaItems");
                    // The reset and the recycle job are two independent launches in the same
                    // scope, so neither waits for the other to complete.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MediaSelectionResetContinuation(viewModel, selectedItems, null));
                    MediaViewModel recycleViewModel = getViewModel4();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(recycleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecycleMediaCoroutine(recycleViewModel, selectedItems, null));
                    // The scroll restore is posted right after launching, without waiting for
                    // either job to finish.
                    postScrollRestore();
                    return;
                }
                // RESULT_OK with any code other than 2 or 7, or code 7 with the flag off, does
                // nothing.
                return;
            }
            // Request code 2 is ignored when the flag is off.
            if (FeatureFlags.isEnabled()) {
                MediaViewModel viewModel2 = getViewModel4();
                Intrinsics.checkNotNullParameter(selectedItems, "mediaItems");
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemSaveJob(viewModel2, selectedItems, null));
                postScrollRestore();
            }
        }
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view);
        View hintView = view.findViewById(R.id.cgallery_recycleBin_hint);
        Intrinsics.checkNotNullExpressionValue(hintView, "view.findViewById(R.id.cgallery_recycleBin_hint)");
        this.permanentDeleteHint = (AppCompatTextView) hintView;
        // Retention period fed into the trash-info string as its format argument: "30" when the
        // flag is on, "15" otherwise.
        String days = FeatureFlags.isEnabled() ? "30" : "15";
        AppCompatTextView appCompatTextView = this.permanentDeleteHint;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPermanentlyDeleteHint");
            throw null;
        }
        appCompatTextView.setText(getString(gallery.ai.photoeditor.R.string.other_project_photos_trash_ui_trash_info, days));
        getBottomControlBar().setRecycler(true);
        getTitleView().setText(gallery.ai.photoeditor.R.string.simple_gallery_recycle_bin);
    }

    @Override
    public final void updateSelectState(List selectedItems) {
        Intrinsics.checkNotNullParameter(selectedItems, "list");
        super.updateSelectState(selectedItems);
        // Unlike in the private album, no flag gates this hint: any non-empty selection makes it
        // VISIBLE (0), and an empty one makes it GONE (8).
        if (!selectedItems.isEmpty()) {
            AppCompatTextView appCompatTextView = this.permanentDeleteHint;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(0);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPermanentlyDeleteHint");
                throw null;
            }
        }
        AppCompatTextView appCompatTextView2 = this.permanentDeleteHint;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPermanentlyDeleteHint");
            throw null;
        }
    }
}
