package app.listener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Receives the load events of a detail page's zoomable image view; only the ones a page acts on
 * need overriding.
 */
public interface ItemListener extends SubsamplingScaleImageView.OnImageEventListener {
    @Override
    default void onReady() {
    }

    @Override
    default void onImageLoaded() {
    }

    @Override
    default void onPreviewLoadError(Exception e) {
    }

    @Override
    default void onImageLoadError(Exception e) {
    }

    @Override
    default void onTileLoadError(Exception e) {
    }

    @Override
    default void onPreviewReleased() {
    }
}
