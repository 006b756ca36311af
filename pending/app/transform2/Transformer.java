package app.transform2;

import app.listener.AlbumUpdateListener;

/**
 * Every transformer is also an AlbumUpdateListener, so implementations must fulfil both contracts.
 */
public interface Transformer extends AlbumUpdateListener {
    /**
     * Input and result are untyped; callers must cast the result themselves.
     */
    Object transform(Object input);
}
