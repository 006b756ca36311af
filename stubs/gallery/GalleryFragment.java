package gallery;

/**
 * Stand-in for Tink's OutputPrefixType lookup bundled in the ads SDK (as the app's build names
 * it): the case of a proto value, 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY, 0 for anything else.
 */
public final class GalleryFragment {
    public static int ordinalOf(int value) {
        return value >= 1 && value <= 4 ? value : 0;
    }
}
