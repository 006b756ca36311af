package app.ads5;

/** The app's native ad loader of one layout type (0-6); its slot key is its error code (300-308). */
public final class NativeAdSource extends AdTextProvider {
    public NativeAdSource(int type) {
        super(type);
    }

    public int getKey() {
        return getErrorCode();
    }
}
