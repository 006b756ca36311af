package app.option;

import com.bumptech.glide.h_2;

import app.resource.TransformMatrix;

public interface Transformation extends Key {
    /**
     * Transforms to the target size; as a Key it also feeds cache keys.
     */
    TransformMatrix transform(h_2 context, TransformMatrix resource, int outWidth, int outHeight);
}
