package app.media4;

public final class ExtraTextMediaItem extends ImageItem {

    public String extraText;

    /**
     * The class is final and its constructor protected, so only code in app.media4 can create
     * instances.
     */
    protected ExtraTextMediaItem() {
        super(0);
    }

    public ExtraTextMediaItem(int id) {
        super(id);
    }

    /**
     * The featured copy of an image: every field of the image, and no extra text yet.
     */
    public ExtraTextMediaItem(ImageItem imageItem) {
        super(imageItem);
    }

}
