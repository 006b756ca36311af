package app.source;

/**
 * Loads its media again.
 */
public interface MediaLoader {
    void reload();
}
