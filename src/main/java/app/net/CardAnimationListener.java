package app.net;

/**
 * The kind of a downloaded animation file, with its file extension.
 */
public final class CardAnimationListener {
    public static final CardAnimationListener JSON = new CardAnimationListener(".json");
    public static final CardAnimationListener ZIP = new CardAnimationListener(".zip");
    public final String extension;

    private CardAnimationListener(String extension) {
        this.extension = extension;
    }
}
