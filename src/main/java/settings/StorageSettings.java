package settings;

/**
 * Options of the storage setup (app.storage.setupStorage): the package whose hidden folder holds
 * the private and recycle-bin directories, or null/empty for the app's own package.
 */
public interface StorageSettings {
    String packageOverride();
}
