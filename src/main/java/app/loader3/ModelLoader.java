/*
 * Narrows Glide's model loader so that buildLoadData returns this package's LoadData.
 */
package app.loader3;

public interface ModelLoader extends com.bumptech.glide.load.model.ModelLoader {

    LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options);

    boolean handles(Object model);
}
