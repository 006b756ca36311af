package ad;

/**
 * The screen that opened an ad-removal promotion, kept so the promotion can update it once ads are
 * removed (for example a SettingsFragment hides its banner and remove-ads rows).
 */
public final class AdHost {
    public final Object owner;

    public AdHost(Object owner) {
        this.owner = owner;
    }
}
