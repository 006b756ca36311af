package legacy;

/**
 * An Application that still configures ads the old way. The home screen only tests for it; no
 * Application of this app is one.
 */
public interface LegacyAppHook {
}
