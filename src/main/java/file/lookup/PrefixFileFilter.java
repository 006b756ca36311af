/*
 * Filename filter that accepts an entry when its name begins with the given prefix, ignoring the
 * parent directory.
 */
package file.lookup;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File parent, String name) {
        return name.startsWith(prefix);
    }
}
