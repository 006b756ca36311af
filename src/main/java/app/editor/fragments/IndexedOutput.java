/*
 * ImageDataOutput that carries an int index and a data object, both fixed at construction.
 */
package app.editor.fragments;

import com.fenvaro.media.matrix.proc.output.ImageDataOutput;

public final class IndexedOutput extends ImageDataOutput {
    public final int index;
    public final Object data;

    public IndexedOutput(int index, Object data) {
        this.index = index;
        this.data = data;
    }
}
