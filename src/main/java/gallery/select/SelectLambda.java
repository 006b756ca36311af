/*
 * Zero-argument function object for MediaSelectFragment; invoke always runs execute and returns
 * Unit, whatever the kind. Kind 0 asks the fragment's MediaViewModel to refresh with false. Every
 * other kind asks DbUtil for a new camera target and, when one comes back, stores its path and uri
 * on the fragment.
 */
package gallery.select;

import android.net.Uri;

import app.sync.MediaViewModel;

import app.camera.DbUtil;

import kotlin.Pair;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SelectLambda extends Lambda implements Function0 {
    public final int kind;
    public final MediaSelectFragment owner;

    public SelectLambda(MediaSelectFragment owner, int kind) {
        // Declares an arity of 0 for the Kotlin lambda base class.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    public final void execute() {
        MediaSelectFragment mediaSelectFragment = owner;
        switch (kind) {
            case 0:
                MediaViewModel mediaRefreshViewModel = mediaSelectFragment.getViewModel();
                mediaRefreshViewModel.refresh(false);
                return;

            case 1:
                Pair cameraFile = DbUtil.createCameraTarget(mediaSelectFragment);
                // A null pair leaves the fragment's previous path and uri unchanged.
                if (cameraFile != null) {
                    mediaSelectFragment.cameraImagePath = (String) cameraFile.getFirst();
                    mediaSelectFragment.cameraImageUri = (Uri) cameraFile.getSecond();
                }
                return;

            default:
                // Same steps as kind 1.
                Pair uniqueCameraFile = DbUtil.createCameraTarget(mediaSelectFragment);
                if (uniqueCameraFile != null) {
                    mediaSelectFragment.cameraImagePath = (String) uniqueCameraFile.getFirst();
                    mediaSelectFragment.cameraImageUri = (Uri) uniqueCameraFile.getSecond();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch makes the same call, because execute itself switches on kind.
        switch (kind) {
            case 0:
                execute();
                return unit;

            case 1:
                execute();
                return unit;

            default:
                execute();
                return unit;
        }
    }
}
