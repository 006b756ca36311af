package app.option;

import java.io.IOException;

import app.resource.TransformMatrix;

public interface ResourceDecoder {
    TransformMatrix decode(Object source, int width, int height, Options options) throws IOException;

    /**
     * Reports whether this decoder accepts the source under the given options.
     */
    boolean handles(Object source, Options options) throws IOException;
}
