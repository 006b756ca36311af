package app.transform2;

import app.listener.AlbumUpdateListener;

/**
 * Combiners are also AlbumUpdateListeners and must implement that interface's methods too.
 */
public interface Combiner extends AlbumUpdateListener {
    /**
     * Both arguments are untyped, so the compiler cannot catch mismatched inputs.
     */
    Object combine(Object a, Object b);
}
