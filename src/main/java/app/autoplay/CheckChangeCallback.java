package app.autoplay;

/**
 * Set on each SlideShowSettingView; the view hands its switch changes to the dialog behind it.
 */
public interface CheckChangeCallback {
}
