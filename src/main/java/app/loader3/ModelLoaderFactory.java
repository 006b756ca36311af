package app.loader3;

public interface ModelLoaderFactory {

    /**
     * Builds a loader. multiFactory is passed in as the loader source.
     */
    ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory);
}
