package app.detector;

/**
 * Receives the two-finger rotation gesture that RotateDetector recognises.
 */
public interface RotateListener {
    boolean onRotate(RotateDetector detector);

    boolean onRotateBegin();

    void onRotateEnd();
}
