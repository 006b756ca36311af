/*
 * Decides from the file name alone whether to accept each entry. The kind given at construction
 * picks a switch branch, and both branches run the same test.
 */
package app.wallpaper;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files named "cpu" followed only by digits, such as "cpu0" or "cpu12".
 */
public final class CpuCoreFileFilter implements FileFilter {

    public final int kind;

    public CpuCoreFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File pathname) {
        String name;
        switch (this.kind) {
            case 0:
                name = pathname.getName();
                if (name.startsWith("cpu")) {
                    // Scanning starts at index 3, just past the prefix: "cpu7" passes, "cpufreq"
                    // fails at 'f', and bare "cpu" passes because the loop never runs.
                    for (int i = 3; i < name.length(); i++) {
                        if (!Character.isDigit(name.charAt(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            default: {
                name = pathname.getName();
                if (name.startsWith("cpu")) {
                    for (int i = 3; i < name.length(); i++) {
                        if (!Character.isDigit(name.charAt(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
