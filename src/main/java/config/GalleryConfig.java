package config;

/**
 * Process-wide gallery settings holder; grid pages fetch it before deciding their span.
 */
public final class GalleryConfig {
    private static volatile GalleryConfig instance;

    private GalleryConfig() {
    }

    public static GalleryConfig getInstance() {
        GalleryConfig config = instance;
        if (config == null) {
            synchronized (GalleryConfig.class) {
                config = instance;
                if (config == null) {
                    config = new GalleryConfig();
                    instance = config;
                }
            }
        }
        return config;
    }
}
