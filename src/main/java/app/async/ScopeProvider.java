package app.async;

/**
 * Hands out a new dispatcher on each call.
 */
public interface ScopeProvider {
    Object provide();
}
