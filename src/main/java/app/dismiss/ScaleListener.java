package app.dismiss;

/**
 * Pinch listener of a media grid. onScaleBegin is called when a second finger comes down;
 * onScale once the pinch ends, with the overall scale factor (above 1 when the fingers spread).
 */
public interface ScaleListener {
    void onScaleBegin();

    void onScale(float scaleFactor);
}
