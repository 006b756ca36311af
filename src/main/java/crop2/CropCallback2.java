package crop2;

/**
 * The crop overlay that the editor canvas keeps above its image (EditorView.mCropController,
 * setLayerOverEditor); CropControllerView is the implementation.
 */
public interface CropCallback2 {
}
