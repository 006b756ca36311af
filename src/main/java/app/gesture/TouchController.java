/*
 * Abstract owner of the layer list and the gesture detectors. The constructor builds gesture,
 * scale and rotate adapters, each pointing back at this controller, and wraps them in their
 * detectors. The adapters later read the shared items selection and callback and toggle the
 * rotating and scaling flags. Subclasses provide draw.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;

import app.detector.RotateDetector;
import app.detector.ScaleDetector;
import crop2.CropCallback;

public abstract class TouchController {
    public final GestureDetector gestureDetector;
    public final RotateDetector rotateDetector;
    public final ScaleDetector scaleDetector;
    public final Context context;
    public boolean enabled;
    public final TouchItems items = new TouchItems();
    /**
     * Optional reset hook; every adapter checks it for null before calling onReset.
     */
    public CropCallback callback = null;
    public boolean rotating = false;
    public boolean scaling = false;

    public abstract void draw(Canvas canvas);

    public TouchController(Context context) {
        // The adapters only store this reference, so creating them before the fields are assigned
        // is harmless; they read fields only during gestures.
        GestureAdapter gestureAdapter = new GestureAdapter(this);
        ScaleAdapter scaleAdapter = new ScaleAdapter(this);
        RotateAdapter rotateAdapter = new RotateAdapter(this);
        this.context = context;
        this.items.listeners.add(this);
        this.gestureDetector = new GestureDetector(context, gestureAdapter);
        this.scaleDetector = new ScaleDetector(context, scaleAdapter);
        this.rotateDetector = new RotateDetector(rotateAdapter);
    }
}
