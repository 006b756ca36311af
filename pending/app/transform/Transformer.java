package app.transform;

import app.option.Options;

import matrix.TransformMatrix;

/**
 * Computes a TransformMatrix from the given matrix and options.
 */
public interface Transformer {
    TransformMatrix apply(TransformMatrix matrix, Options options);
}
