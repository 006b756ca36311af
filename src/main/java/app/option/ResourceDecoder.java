/*
 * Decoder pair: handles reports whether a source can be read under the Options, and decode turns
 * it into a Glide Resource for the requested width and height; both may throw IOException.
 */
package app.option;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
