package features;

/** Stand-in for Play services' Feature (as the app's build names it): a named API feature and version. */
public final class RequiredFeature {
    public final String name;
    public final long version;

    public RequiredFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + " v" + version;
    }
}
