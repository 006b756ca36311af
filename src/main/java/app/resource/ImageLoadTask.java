package app.resource;

import app.common.ImageEventListener;
import app.load.LoadConfig;

/**
 * One image load: who to tell and with which options.
 */
public final class ImageLoadTask {
    public final ImageEventListener listener;
    public final LoadConfig config;

    public ImageLoadTask(ImageEventListener listener, LoadConfig config) {
        this.listener = listener;
        this.config = config;
    }
}
