/*
 * Contract for turning a Glide Resource into another Resource, given Options.
 */
package app.transform;

import app.option.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Transformer {
    Resource apply(Resource matrix, Options options);
}
