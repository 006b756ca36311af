package app.gallery.media;

/**
 * Holds only a fragment reference; it has no behaviour of its own.
 */
public final class HostRef {
    public final BaseMediaFragment host;

    public HostRef(BaseMediaFragment baseFragment) {
        this.host = baseFragment;
    }
}
