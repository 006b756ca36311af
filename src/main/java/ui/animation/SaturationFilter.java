package ui.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import editor.CachedBitmap;

import pipeline.TaskCallback;

import processing.PreviewResult;

/**
 * The main-thread end of the preview pipeline (kind 1, owner the ImagePipeline): a reply carries
 * the rendered CachedBitmap, which goes to its preview's target (the image layer).
 */
public final class SaturationFilter extends Handler {
    public final int kind;
    public final Handler.Callback owner;

    public SaturationFilter(int kind, Handler.Callback owner) {
        super(Looper.getMainLooper());
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        CachedBitmap cachedBitmap = (CachedBitmap) msg.obj;
        if (cachedBitmap == null || !(cachedBitmap.source instanceof PreviewResult)) {
            return;
        }
        TaskCallback target = ((PreviewResult) cachedBitmap.source).target;
        if (target != null) {
            target.onResult(cachedBitmap);
        }
    }
}
