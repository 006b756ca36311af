/*
 * Receives the outcome of a save for the editor activity. onStart hides the loading bar, clears
 * final-save mode and shows a failure toast. onResult either returns the saved URI to the caller
 * and finishes, or, on the first save, makes the saved image the new source, clears the edit
 * history and the crop, and reloads the editor through BackgroundTask mode 0.
 */
package editor;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.fenvaro.simpleeditor.SimpleEditorActivity;

import app.brush.BrushLayer;
import app.ui.scroll.ScrollDirection;
import pipeline.ProgressListener;
import pipeline.TaskCallback;
import editor.model.CropParams;

public class SaveResultHandler implements ProgressListener, TaskCallback {
    public final SimpleEditorActivity activity;

    public SaveResultHandler(SimpleEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        SimpleEditorActivity activity = this.activity;

        activity.loadingBar.setVisibility(8);
        if (activity.editorView != null) {
            activity.editorView.setFinalSave(false);
        }
        Toast.makeText(activity.getApplication(), "Saved Image failed.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onProgress(int p) {
        int i = SimpleEditorActivity.DEFAULT_STATE;
    }

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        Log.e("SimpleEditorActivity", "available result =" + uri);
        SimpleEditorActivity activity = this.activity;

        if (activity.editorView != null) {
            activity.editorView.setFinalSave(false);
        }
        // keepResult is set after the first save, so a second result ends the activity instead of
        // reloading it.
        if (activity.keepResult) {
            // A requestCode of -1 means no caller is waiting; otherwise the URI is returned as
            // both the data and the key_save_image_path extra, and -1 is RESULT_OK.
            if (activity.requestCode != -1) {
                Intent intent = new Intent();
                intent.putExtra("key_save_image_path", uri.toString());
                intent.setData(uri);
                activity.setResult(-1, intent);
            }
            activity.finish();
        } else {
            // The saved file replaces the source, so later edits start from the saved pixels with
            // an empty history.
            activity.keepResult = true;
            activity.sourceUri = uri;
            BrushLayer imageEditor = activity.imageEditor;
            if (imageEditor != null) {
                // Reset the brush history and the crop state for the saved image
                imageEditor.strokes.clear();
                imageEditor.undoneStrokes.clear();
                imageEditor.maskStrokes.clear();
                imageEditor.redoMaskStrokes.clear();
                imageEditor.maskMode = 3;
                imageEditor.undoStack.clear();
                imageEditor.redoStack.clear();
                imageEditor.brushMode = 3;
                CropParams cropParams = imageEditor.transform;
                if (cropParams != null) {
                    cropParams.rotation = 0.0f;
                    cropParams.angle = 0.0f;
                    cropParams.mirror = ScrollDirection.NONE;
                    RectF bounds = imageEditor.baseRect;
                    cropParams.setBounds(bounds, bounds);
                }
            }
            activity.resetButton.setVisibility(8);
            activity.contrastButton.setVisibility(8);
            activity.editorView.setRotateView(false);
            activity.editorView.setRadio(0.0f);
            activity.updateDrawButtons(3);
            activity.layerManager.items.clear();

            // Reruns the size and memory calculation for the new source, then resets the tools on
            // the main thread.
            new BackgroundTask(activity).execute(new String[0]);
        }
    }
}
