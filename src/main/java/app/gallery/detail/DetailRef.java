package app.gallery.detail;

/**
 * Holds a reference to one detail fragment.
 */
public final class DetailRef {
    public final BaseGalleryDetailFragment detail;

    public DetailRef(BaseGalleryDetailFragment baseGalleryDetailFragment) {
        this.detail = baseGalleryDetailFragment;
    }
}
