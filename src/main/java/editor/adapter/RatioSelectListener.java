package editor.adapter;

/**
 * The crop panel that the ratio strip reports a picked ratio to (CropFragment).
 */
public interface RatioSelectListener {
}
