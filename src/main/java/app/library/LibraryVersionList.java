/*
 * Holds a one-line text summary of a set of library versions together with a MultiHandler.
 */
package app.library;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String description;

    public final MultiHandler info;

    public LibraryVersionList(Set<LibraryVersion> libraries, MultiHandler info) {
        String versions = formatVersions(libraries);
        this.description = versions;
        this.info = info;
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space. Order
     * follows the set's iterator, and an empty set gives an empty string. Example: a with 1 and b
     * with 2 give a/1 b/2.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder description = new StringBuilder();
        Iterator iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = (LibraryVersion) iterator.next();
            description.append(version.libraryName);
            description.append('/');
            description.append(version.version);
            if (iterator.hasNext()) {
                description.append(' ');
            }
        }
        return description.toString();
    }
}
