/*
 * Carries a key and a flag; equality is object identity.
 */
package app.event;

public final class KeyFlagEvent {
    public final boolean enabled;
    public final String key;

    public KeyFlagEvent(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

}
