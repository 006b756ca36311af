/*
 * Holds what the Preview stage needs to load thumbnails: the pipeline's handler and processor, an
 * encoder, the list of dispatched PreviewResults, and a Glide bitmap request preset to the given
 * size.
 */
package processing;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.RequestBuilder;

import encoding.ImageEncoder;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import imaging.ImageProcessor;

import pipeline.ImagePipeline;

import ui.animation.SaturationFilter;

import java.util.ArrayList;

public final class ThumbnailLoader {
    public final Handler handler;
    public final ImageProcessor processor;
    public final RequestOptions requestOptions;
    public final ImageEncoder encoder;
    /**
     * Newest first; ResultDispatcher inserts at index 0 and compares against the head.
     */
    public final ArrayList<PreviewResult> results;
    public final RequestBuilder requestBuilder;
    public final SaturationFilter resultQueue;

    public ThumbnailLoader(Context context, ImageProcessor imageProcessor, ImageEncoder imageEncoder, ImagePipeline imagePipeline, int size) {
        this.handler = imagePipeline.handler;
        this.resultQueue = imagePipeline.processor;
        ArrayList<PreviewResult> arrayList = new ArrayList<>();
        this.results = arrayList;
        this.processor = imageProcessor;
        this.encoder = imageEncoder;
        // override asks Glide for a target of size by size pixels; for example, 1080 gives a 1080
        // by 1080 box.
        RequestOptions options = new RequestOptions().override(size, size);
        // Fitted inside that square and never enlarged: the editor works at the picture's own
        // size at most (maxEditSize), so a save keeps the picture's resolution.
        options = options.downsample(DownsampleStrategy.CENTER_INSIDE);
        this.requestOptions = options;
        // The builder is cloned after the options are applied, so the stored request is a separate
        // copy of the configured chain.
        this.requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap().apply(options).clone();
    }
}
