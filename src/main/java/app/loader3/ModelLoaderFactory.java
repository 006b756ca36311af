package app.loader3;

public interface ModelLoaderFactory extends com.bumptech.glide.load.model.ModelLoaderFactory {

    /**
     * Builds a loader. multiFactory is passed in as the loader source.
     */
    ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory);

    /** Glide's call when the registry drops the factory; these factories hold nothing to free. */
    @Override
    default void teardown() {
    }
}
