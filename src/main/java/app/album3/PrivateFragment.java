/*
 * Shows the private album. refreshData loads media through the shared MediaViewModel, onViewReady
 * binds the title, privacy hint and bottom bar, and updateSelectState toggles the hint as the
 * selection changes. onViewReady must run before updateSelectState, because the hint view is only
 * looked up there and an earlier call throws an uninitialized-property exception. With the feature
 * flag on, every resume shows the uninstall-tips dialog while the key_privacy_tips preference is
 * still false.
 */
package app.album3;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import app.media.actions.MediaActionHandler;
import app.delegate.ViewActionDelegate;
import app.dialog3.PrivateUninstallTipsDialog;
import config.FeatureFlags;
import app.feed.MediaViewModel;
import app.feed.SplitListFetchCoroutine;
import app.settings2.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public class PrivateFragment extends AlbumChildFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Null until onViewReady assigns it; updateSelectState throws if it is read before then.
     */
    public AppCompatTextView privacyHint;
    public final ViewActionDelegate clickListener = new ViewActionDelegate(1, this);
    /**
     * Handed out by getControlCallback for this screen; the recycle bin builds its handler with 2
     * instead of 1.
     */
    public final MediaActionHandler loader = new MediaActionHandler(this, 1);

    @Override
    public final void refreshData() {
        MediaViewModel viewModel = getAlbumViewModel();
        // Runs in the view model's scope, so the fetch outlives the fragment's view and is
        // cancelled with the view model. The current spanCount and columnCount are passed along,
        // and the last argument is always false here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitListFetchCoroutine(1, spanCount, columnCount, viewModel, null, false));
    }

    @Override
    public final MediaActionHandler getControlCallback() {
        return this.loader;
    }

    @Override
    public final int getLayoutResId() {
        return gallery.ai.photoeditor.R.layout.fragment_private;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context c = getContext();
        // The check needs an attached context, the flag on, and the preference false; a missing
        // preference also counts as false. Nothing in this fragment writes the preference, so the
        // dialog appears again on each resume until it is set elsewhere.
        if (c != null && FeatureFlags.isEnabled() && !SettingsStore.helper.getCacheInstance(c).defaultPrefs.getBoolean("key_privacy_tips", false)) {
            new PrivateUninstallTipsDialog(c).show();
        }
    }

    @Override
    public final void onViewReady(View view) {
        super.onViewReady(view);
        getTitleView().setText(gallery.ai.photoeditor.R.string.cloud_share_private);
        View hintView = view.findViewById(gallery.ai.photoeditor.R.id.cgallery_privacy_hint);
        Intrinsics.checkNotNullExpressionValue(hintView, "view.findViewById(R.id.cgallery_privacy_hint)");
        // Cached so updateSelectState can toggle it without another lookup.
        this.privacyHint = (AppCompatTextView) hintView;
        // Switches the shared bottom bar into its private-album mode.
        getBottomControlBar().setPrivate(true);
    }

    @Override
    public final void updateSelectState(List selectedItems) {
        Intrinsics.checkNotNullParameter(selectedItems, "list");
        super.updateSelectState(selectedItems);
        // The hint is VISIBLE (0) only when the flag is on and at least one item is selected. An
        // empty selection, or the flag off, falls through to GONE (8) below.
        if (FeatureFlags.isEnabled() && !selectedItems.isEmpty()) {
            AppCompatTextView appCompatTextView = this.privacyHint;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(0);
                return;
            } else {
                // Reached only if updateSelectState runs before onViewReady has assigned the hint
                // view.
                Intrinsics.throwUninitializedPropertyAccessException("mPrivacyHint");
                throw null;
            }
        }
        AppCompatTextView appCompatTextView2 = this.privacyHint;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPrivacyHint");
            throw null;
        }
    }
}
