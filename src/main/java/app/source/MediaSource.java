package app.source;

/**
 * A source of media that refreshes on request.
 */
public interface MediaSource {
    void refresh(DetailPagerCallback contents);
}
