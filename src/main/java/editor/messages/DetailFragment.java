package editor.messages;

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
        notifyCropChanged(cropParams);
    }

    public void updateCropParams(CropParams cropParams) {
        notifyCropChanged(cropParams);
    }

    /**
     * The crop panel's reset: shows cropParams again on the overlay and the image layer.
     */
    public void applyCropParams(CropParams cropParams) {
        notifyCropChanged(cropParams);
    }
}
