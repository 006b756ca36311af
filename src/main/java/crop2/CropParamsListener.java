package crop2;

/**
 * The editor activity as a receiver of crop parameter changes (SimpleEditorActivity); the
 * changes themselves reach it through its DetailFragment hook.
 */
public interface CropParamsListener {
}
