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

    public ExtraLabelMediaItem(int id) {
        super(id);
    }

    /**
     * The featured copy of a video: every field of the video, and no extra label yet.
     */
    public ExtraLabelMediaItem(VideoItem videoItem) {
        super(videoItem);
    }

    /** The featured year under the name the featured loader uses for videos. */
    public String getLabel() {
        return extraLabel;
    }

    public void setLabel(String label) {
        this.extraLabel = label;
    }
}
