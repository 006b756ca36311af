package editor.model;

/**
 * One entry of the crop ratio strip: the ratio and its code (value), which picks its icon.
 */
public final class EffectItem {
    public CropRatio ratio = CropRatio.Free;
    public int value;
}
