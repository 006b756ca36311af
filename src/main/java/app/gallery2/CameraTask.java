/*
 * Wraps one of two CameraFragment actions as a no-argument callback that the permission code and
 * its dialog run later.
 */
package app.gallery2;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import app.transform2.HeaderCallback;

public final class CameraTask extends Lambda<Object> implements HeaderCallback {
    /**
     * Fixed at construction; 0 and any other value select the two actions described on invoke.
     */
    public final int $id;
    public final CameraFragment this$0;

    public CameraTask(CameraFragment fragment, int id) {
        // An arity of 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.$id = id;
        this.this$0 = fragment;
    }

    // Id 0 requests the camera permission; any other id launches the camera.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CameraFragment thiz = this.this$0;
        int id = this.$id;
        switch (id) {
            case 0:
                switch (id) {
                    case 0:
                        thiz.requestCameraPermission();
                        break;
                    default: {
                        String[] strArr = CameraFragment.CAMERA_PERMISSIONS;
                        thiz.launchCamera();
                        break;
                    }
                }
                // Unit is returned because a Kotlin function with no result still has to return a
                // value.
                return unit;
            default:
                switch (id) {
                    case 0:
                        thiz.requestCameraPermission();
                        break;
                    default: {
                        String[] strArr = CameraFragment.CAMERA_PERMISSIONS;
                        thiz.launchCamera();
                        break;
                    }
                }
                return unit;
        }
    }
}
