package gallery.select;

import android.net.Uri;

import app.camera.DbUtil;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The picker list's deferred actions (compiled lambdas, one class numbered by kind; the first
 * commit's SelectLambda is the same lambda group under another name and does the same):
 * kind 0 is the add-more cell's action (the grid shows it while only some media may be read): it
 * reloads the list through the view model (refresh(false)), so media granted meanwhile show;
 * any other kind runs once the camera permission is held (the camera cell, or its permission
 * result): it starts the camera on a new picture and keeps the picture's path and Uri for
 * onActivityResult (request 23).
 */
public final class DelayedAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaSelectFragment owner;
    public final int kind;

    public DelayedAction(MediaSelectFragment owner, int kind) {
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        MediaSelectFragment fragment = owner;
        if (kind == 0) {
            fragment.getViewModel().refresh(false);
            return Unit.INSTANCE;
        }
        Pair cameraTarget = DbUtil.createCameraTarget(fragment);
        // No picture row or no camera app: the previous path and Uri stay.
        if (cameraTarget != null) {
            fragment.cameraImagePath = (String) cameraTarget.getFirst();
            fragment.cameraImageUri = (Uri) cameraTarget.getSecond();
        }
        return Unit.INSTANCE;
    }
}
