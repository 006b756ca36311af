/*
 * Adapts the platform InputContentInfo to the InputContentApi interface by delegating each getter
 * and requestPermission to one wrapped instance. That instance is either passed in or built from a
 * content URI, a description and a link URI.
 */
package input.commit;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentApi25 implements InputContentApi {

    public final InputContentInfo contentInfo;

    public InputContentApi25(Object inputContentInfo) {
        // Anything other than an InputContentInfo throws ClassCastException here; a null is stored
        // and fails on first use.
        contentInfo = (InputContentInfo) inputContentInfo;
    }

    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getInputContentInfo() {
        return this.contentInfo;
    }

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }
}
