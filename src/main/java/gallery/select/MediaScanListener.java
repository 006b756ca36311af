/*
 * Scan-completion callback that, after the media scanner finishes a file, starts a reload in the
 * fragment it was built with. Kind 0 expects a MediaSelectFragment: it launches an AppInitializer
 * coroutine in that fragment's SelectViewModel and posts a RestoreRecentEvent on the default
 * EventBus. Any other kind expects a CameraFragment and launches a ScanLauncher coroutine in its
 * SharedViewModel. The owner's type must match the kind, or the cast throws ClassCastException.
 */
package gallery.select;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.event.RestoreRecentEvent;
import app.gallery.media.BaseMediaFragment;
import app.gallery2.CameraFragment;
import app.sync.AppInitializer;
import app.sync.SelectViewModel;

import gallery.startup.ScanLauncher;
import gallery.startup.SharedViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Fragment owner;

    public MediaScanListener(int kind, Fragment fragment) {

        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Fragment targetFragment = owner;
        switch (kind) {
            case 0:
                BaseMediaFragment selectFragment = (MediaSelectFragment) targetFragment;
                String[] permissions = MediaSelectFragment.CAMERA_PERMISSIONS;
                Intrinsics.checkNotNullParameter(selectFragment, "this$0");
                SelectViewModel viewModel = selectFragment.getViewModelScope();
                // EmptyCoroutineContext adds nothing, so the job runs on viewModelScope's own
                // dispatcher and is cancelled when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppInitializer(viewModel, null));

                // Posted right after the launch, without waiting for the coroutine to finish.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RestoreRecentEvent());
                return;

            default:
                CameraFragment cameraFragment = (CameraFragment) targetFragment;
                String[] cameraPermissions = CameraFragment.CAMERA_PERMISSIONS;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                // viewModel is read through getValue and cast; the coroutine is bound to this view
                // model's scope.
                SharedViewModel scanViewModel = (SharedViewModel) cameraFragment.viewModel.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanLauncher(scanViewModel, null));
                return;
        }
    }
}
