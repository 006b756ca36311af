package actions;

/**
 * The screen that opened an ad-removal promotion (kind, owner), kept so the promotion can update it
 * once ads are removed. Kind 10: the Settings screen (a SettingsFragment), whose banner and
 * remove-ads rows are then hidden (DetailActionClickListener).
 */
public final class ActionCallback {
    public final int kind;
    public final Object owner;

    public ActionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
