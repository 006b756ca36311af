/*
 * Immutable pair of a library name and its version string, compared by value. Both parts are
 * required, so construction fails with NullPointerException if either is null.
 */
package app.library;

public final class LibraryVersion {
    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The name is checked first, so when both are null the message names libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        } else {
            boolean result;
            if (o instanceof LibraryVersion) {
                LibraryVersion other;
                other = (LibraryVersion) o;
                String t = other.libraryName;
                String v = other.version;
                if (libraryName.equals(t) && version.equals(v)) {
                    result = equal;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the constant 1000003, so equal objects, having equal name and
        // version, get equal hashes.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: name core and version 1.0 print as LibraryVersion{libraryName=core,
        // version=1.0}.
        builder.append("LibraryVersion{libraryName=");
        builder.append(libraryName);
        builder.append(", version=");
        builder.append(version);
        builder.append("}");
        return builder.toString();
    }
}
