package app.loader3;

public interface ModelLoader {

    /**
     * Implementations here return null from this method to decline a size or options.
     */
    LoadData buildLoadData(Object model, int width, int height, s3.k_2 options);

    boolean handles(Object model);
}
