package processing;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.r_2;

import encoding.ImageEncoder;

import imageload.ImageRequestOptions;

import imaging.ImageProcessor;

import pipeline.ImagePipeline;

import ui.animation.SaturationFilter;

import java.util.ArrayList;

/**
 * Holds the preview results and the shared handler and request settings used to load square
 * thumbnails for a pipeline.
 */
public final class ThumbnailLoader {
    public final Handler handler;
    public final ImageProcessor processor;
    public final ImageRequestOptions requestOptions;
    public final ImageEncoder encoder;
    public final ArrayList<PreviewResult> results;
    public final r_2 requestBuilder;
    public final SaturationFilter resultQueue;

    public ThumbnailLoader(Context context, ImageProcessor imageProcessor, ImageEncoder imageEncoder, ImagePipeline imagePipeline, int size) {
        // The handler and queue come from the pipeline, so this loader posts to the same handler
        // as the pipeline.
        this.handler = imagePipeline.handler;
        this.resultQueue = imagePipeline.processor;
        ArrayList<PreviewResult> arrayList = new ArrayList<>();
        this.results = arrayList;
        this.processor = imageProcessor;
        this.encoder = imageEncoder;
        // Requests are square: size by size.
        ImageRequestOptions options = (ImageRequestOptions) ImageRequestOptions.create().withSize(size, size);
        this.requestOptions = options;
        // A Glide request is built once with these options and kept for later loads.
        this.requestBuilder = (r_2) com.bumptech.glide.b_2.c(context).f(context).b().H_2(options).i();
    }
}
