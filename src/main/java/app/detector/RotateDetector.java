package app.detector;

import android.view.MotionEvent;

/**
 * Follows the angle of the line between the first two pointers. The gesture begins when a second
 * pointer goes down, reports each change of angle, and ends when either of them goes up.
 */
public class RotateDetector {
    public final RotateListener listener;
    public boolean inProgress;
    public float previousAngle;
    public float angleDelta;

    public RotateDetector(RotateListener listener) {
        this.listener = listener;
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    previousAngle = angleOf(event);
                    inProgress = listener.onRotateBegin();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    float angle = angleOf(event);
                    angleDelta = angle - previousAngle;
                    if (listener.onRotate(this)) {
                        previousAngle = angle;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onRotateEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float angleOf(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
