package app.provider;

/**
 * Yields one value per call to get; callers cast the result to the type they expect.
 */
public interface Supplier {
    /**
     * Gets an Object value.
     */
    Object get();
}
