package app.autoplay;

/**
 * The screen that opened the slide show settings; it shows the chosen interval once they are saved.
 */
public interface SlideShowCallback {
}
