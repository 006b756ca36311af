package thumbnails;

/**
 * One step of a preview's filter chain: key is the filter's class (a key of ImageEncoder.filters),
 * value its FilterConfig.
 */
public final class Thumbnail {
    public final Object key;
    public final Object value;

    public Thumbnail(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
