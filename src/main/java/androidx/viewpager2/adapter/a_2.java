package androidx.viewpager2.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvaro.simpleeditor.ProcessingService;
import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.messages.EditorMessageHandler;
import editor.model.SaveOptions;

import processing.FinalProcessor;
import processing.FinalResult;

import render.RenderParams;

/**
 * The app's layout listener, merged by R8 into this package. Kind 1: a save that first enlarged
 * the editor view to the full image size (SimpleEditorActivity.saveImage) waits for the next
 * layout, then renders the layers at that size and hands the result to the bound
 * ProcessingService, as the other save path does at once.
 */
public final class a_2 implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public a_2(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 1: {
                view.removeOnLayoutChangeListener(this);
                SimpleEditorActivity activity = (SimpleEditorActivity) owner;
                activity.pendingCrop = false;
                Bitmap bitmap = ((RenderParams) second).render();
                FinalResult result = new FinalResult((SaveOptions) first, bitmap);
                result.listener = activity.saveCallback;
                result.request = new EditorMessageHandler(result);
                result.resultCallback = activity.saveCallback;
                ProcessingService service = activity.processingService;
                if (service != null) {
                    synchronized (service) {
                        FinalProcessor processor = new FinalProcessor(result, service);
                        processor.messageHandler.obtainMessage(3).sendToTarget();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
