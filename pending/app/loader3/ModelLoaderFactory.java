package app.loader3;

public interface ModelLoaderFactory {

    /**
     * Builds a loader. multiFactory is passed in as the loader source.
     */
    ModelLoader build(d0_2 multiFactory);
}
