/*
 * A two-argument Kotlin function that takes two strings and passes them, with the stored media
 * item and fragment, to BaseGalleryDetailFragment.copyItemToAlbum, then returns Unit. In both
 * invoke and onFileRenamed, every caseIndex value leads to the same call.
 */
package app.gallery.detail;

import app.media4.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FileRenameCallback extends Lambda implements Function2 {
    public final MediaItem item;
    public final BaseGalleryDetailFragment owner;

    public FileRenameCallback(BaseGalleryDetailFragment owner, MediaItem item, int i) {
        // super(2) records an arity of two in Kotlin's Lambda base.
        super(2);
        this.caseIndex = i;
        this.owner = owner;
        this.item = item;
    }

    public final void onFileRenamed(String name, String newPath) {
        int i = this.caseIndex;
        MediaItem mediaItem = item;
        BaseGalleryDetailFragment baseGalleryDetailFragment = owner;

        switch (i) {
            case 0: {
                BaseGalleryDetailFragment.copyItemToAlbum(baseGalleryDetailFragment, mediaItem, name, newPath);
                return;
            }
            default: {
                BaseGalleryDetailFragment.copyItemToAlbum(baseGalleryDetailFragment, mediaItem, name, newPath);
                return;
            }
        }
    }

    // Selects which of the bundled callbacks this instance runs.
    public final int caseIndex;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                onFileRenamed((String) obj, (String) obj2);
                return unit;
            }
            default: {
                onFileRenamed((String) obj, (String) obj2);
                return unit;
            }
        }
    }
}
