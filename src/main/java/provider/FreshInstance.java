package provider;

/**
 * An instance made for one caller.
 */
public final class FreshInstance {
}
