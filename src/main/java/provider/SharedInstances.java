package provider;

/**
 * Holds the shared instance.
 */
public final class SharedInstances {
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstances() {
    }
}
