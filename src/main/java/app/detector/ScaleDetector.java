package app.detector;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * The platform pinch detector, fed through onTouchEvent.
 */
public class ScaleDetector extends ScaleGestureDetector {
    public ScaleDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener) {
        super(context, listener);
    }
}
