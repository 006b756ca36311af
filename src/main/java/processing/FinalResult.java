/*
 * Pipeline task for the Final load stage, holding the bitmap to save and the SaveOptions it came
 * from.
 */
package processing;

import android.graphics.Bitmap;

import pipeline.LoadStage;
import pipeline.PipelineTask;

import editor.model.SaveOptions;

public final class FinalResult extends PipelineTask {
    public final Bitmap bitmap;
    public final SaveOptions source;

    public FinalResult(SaveOptions saveOptions, Bitmap bitmap) {
        super(LoadStage.Final);
        this.source = saveOptions;
        this.bitmap = bitmap;
    }
}
