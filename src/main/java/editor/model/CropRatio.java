package editor.model;

/**
 * The crop ratios of the editor, in the order of CropFragment's list and of
 * CropController.applyRatio's cases: free, the image's own, then width:height presets.
 */
public enum CropRatio {
    Free,
    Origin,
    Ratio11,
    Ratio12,
    Ratio21,
    Ratio23,
    Ratio32,
    Ratio34,
    Ratio43,
    Ratio916,
    Ratio169
}
