/*
 * Routes preview tasks to a ThumbnailLoader through an ImagePipeline. The constructor creates the
 * pipeline and registers one loader under the Preview stage level. dispatch looks the loader up by
 * the task's stage, records the task at the front of the loader's results list, and posts it to
 * the loader's handler.
 */
package processing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import encoding.ImageEncoder;

import imaging.ImageProcessor;

import java.util.ArrayList;

import pipeline.ImagePipeline;
import pipeline.LoadStage;
import pipeline.PipelineTask;

public final class ResultDispatcher {
    public final ImagePipeline pipeline;

    static {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public ResultDispatcher(Context context, ImageProcessor imageProcessor, int size) {
        context.getResources();
        ImageEncoder imageEncoder = new ImageEncoder(context, 0);
        ImagePipeline imagePipeline = new ImagePipeline();
        this.pipeline = imagePipeline;
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(context, imageProcessor, imageEncoder, imagePipeline, size);
        // Only the Preview level is registered, so dispatch works only for tasks whose stage is
        // Preview and which are PreviewResult instances.
        imagePipeline.tasks.put(LoadStage.Preview.level, thumbnailLoader);
    }

    public final void dispatch(PipelineTask pipelineTask) {
        ImagePipeline imagePipeline = this.pipeline;
        if (imagePipeline != null) {
            ThumbnailLoader thumbnailLoader = (ThumbnailLoader) imagePipeline.tasks.get(((LoadStage) pipelineTask.pipeline).level);
            PreviewResult previewResult = (PreviewResult) pipelineTask;
            ArrayList<PreviewResult> arrayList = thumbnailLoader.results;
            if (arrayList.size() > 0) {
                try {
                    PreviewResult latestResult = arrayList.get(0);
                    // When the newest recorded result equals the incoming one, the older entry is
                    // marked done unless the incoming task is still running, and the incoming
                    // task's running flag is cleared either way. Example: incoming running=true
                    // gives older done=false, and incoming running then becomes false.
                    if (latestResult != null && latestResult.equals(previewResult)) {
                        if (previewResult.running) {
                            latestResult.done = false;
                        } else {
                            latestResult.done = true;
                        }
                        previewResult.running = false;
                    }
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
            // Added at index 0, so the list is newest first and the next dispatch compares against
            // this task.
            arrayList.add(0, previewResult);
            LoadStage loadStage = LoadStage.Preview;
            if (loadStage != null) {
                Handler handler = thumbnailLoader.handler;
                Message obtainMessage = handler.obtainMessage(loadStage.level);
                obtainMessage.obj = previewResult;
                // The message's what is the Preview level, and obj carries the task.
                handler.sendMessage(obtainMessage);
            }
        }
    }
}
