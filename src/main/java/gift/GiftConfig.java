package gift;

import config.FeatureFlags;

/**
 * Whether this build has the gift (cross-promotion) button at all; gift.PackageUtils decides when
 * it shows. The pages ask under several names.
 */
public final class GiftConfig {
    private GiftConfig() {
    }

    public static boolean isEnabled() {
        return FeatureFlags.isGiftEnabled();
    }

    public static boolean isGiftEnabled() {
        return isEnabled();
    }

    public static boolean isGiftAvailable() {
        return isEnabled();
    }

    public static boolean isVisible() {
        return isEnabled();
    }
}
