package provider;

/**
 * The instance all callers share.
 */
public final class SharedInstance {
}
