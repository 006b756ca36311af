package gesture;

/**
 * Receiver of the straighten ruler's value (RuleView.numberListener); the crop panel
 * (CropFragment) is the implementation, and the ruler pushes the angle into its crop state.
 */
public interface OnNumberChangedListener {
}
