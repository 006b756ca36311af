package app.media4;

public final class ExtraLabelMediaItem extends VideoItem {

    public String extraLabel;

    /**
     * The class is final and its constructor protected, so only code in app.media4 can create
     * instances.
     */
    protected ExtraLabelMediaItem() {
        super((VideoItem) null);
    }
}
