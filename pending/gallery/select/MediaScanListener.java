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
import gallery.startup.ScanViewModel;

import uc.Intrinsics;

import za.b0_2;
import za.x_2;

/**
 * Kind 0 requires the owner to be a MediaSelectFragment and any other kind a CameraFragment. A
 * mismatched owner fails the cast.
 */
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
                String[] permissions = MediaSelectFragment.PERMISSIONS;
                Intrinsics.checkNotNullParameter(selectFragment, "this$0");
                SelectViewModel viewModel = selectFragment.getViewModel();
                // After a scan the media is reloaded through AppInitializer, and then
                // RestoreRecentEvent is posted.
                x_2.n(b0_2.z(viewModel), null, new AppInitializer(viewModel, null), 3);

                df.d_2.b().f(new RestoreRecentEvent());
                return;

            default:
                CameraFragment cameraFragment = (CameraFragment) targetFragment;
                String[] cameraPermissions = CameraFragment.CAMERA_PERMISSIONS;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                ScanViewModel scanViewModel = (ScanViewModel) cameraFragment.viewModel.getValue();
                // The camera side only starts ScanLauncher; no event is posted.
                x_2.n(b0_2.z(scanViewModel), null, new ScanLauncher(scanViewModel, null), 3);
                return;
        }
    }
}
