package editor.messages;

import android.graphics.RectF;

import com.fenvaro.layerlib.EditorView;
import com.fenvaro.simpleeditor.SimpleEditorActivity;

import editor.model.CropParams;

/**
 * The editor activity's crop hook (SimpleEditorActivity.exportCallback): the crop panel and the
 * straighten ruler hand it the changed crop parameters, which the crop overlay and the image layer
 * then both show.
 */
public final class DetailFragment {
    public final Object host;

    public DetailFragment(Object host) {
        this.host = host;
    }

    public void notifyCropChanged(CropParams cropParams) {
        SimpleEditorActivity activity = (SimpleEditorActivity) host;
        if (activity.cropControllerView != null) {
            activity.cropControllerView.setCropParameter(cropParams);
        }
        if (activity.imageEditor != null) {
            activity.imageEditor.setTransform(cropParams);
        }
    }

    public void notifyRotationChanged(CropParams cropParams) {
        // The turned picture gets a new size: the image layer's next bounds put the chosen ratio
        // back on it (message 4).
        SimpleEditorActivity activity = (SimpleEditorActivity) host;
        if (activity.imageEditor != null) {
            activity.imageEditor.dirty = true;
        }
        turnView(cropParams);
        notifyCropChanged(cropParams);
    }

    /**
     * The editor view and the crop overlay take the shape of the picture as turned: a quarter
     * turn swaps its sides, and no turn gives back the picture's own shape.
     */
    private void turnView(CropParams cropParams) {
        EditorView view = ((SimpleEditorActivity) host).editorView;
        RectF shape = view.useFinalRect ? view.finalRect : view.sourceRect;
        view.setRadio(cropParams.rotation % 180.0f == 0.0f ? 0.0f : shape.height() / shape.width());
        view.setRotateView(true);
    }

    public void updateCropParams(CropParams cropParams) {
        notifyCropChanged(cropParams);
    }

    /**
     * The crop panel's reset: shows cropParams again on the overlay and the image layer.
     */
    public void applyCropParams(CropParams cropParams) {
        turnView(cropParams);
        notifyCropChanged(cropParams);
    }
}
