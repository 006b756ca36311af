package app.source;

/**
 * The contents a media source was asked to refresh for.
 */
public class DetailPagerCallback {
}
