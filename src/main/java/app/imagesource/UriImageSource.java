package app.imagesource;

import android.net.Uri;

/**
 * The image a zoomable detail view shows, given by its content or file uri.
 */
public final class UriImageSource {
    public final Uri uri;

    public UriImageSource(Uri uri) {
        this.uri = uri;
    }
}
