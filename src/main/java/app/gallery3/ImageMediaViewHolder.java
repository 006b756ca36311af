/*
 * Image-grid cell holder that adds nothing to the shared media cell binding beyond rejecting a
 * null listener.
 */
package app.gallery3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.callback.HolderListener;

public final class ImageMediaViewHolder extends MediaViewHolder {
    public ImageMediaViewHolder(View view, HolderListener mediaHoldListener) {
        super(view, mediaHoldListener);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
    }
}
