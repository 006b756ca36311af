package com.google.android.gms.internal.measurement;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for an R8-merged static helper class (as the app's build names it). R8 folded several
 * unrelated static helpers into it: g, e and f(...) hand on to Kotlin's arrayListOf(vararg),
 * listOf(element) and listOf(vararg); c/b and the field f are the CPU-count / cpuinfo helpers the
 * editor's device-speed check calls, written here since no library on the classpath offers them
 * (Glide's RuntimeCompat keeps its own CPU filter private).
 * (The telemetry feature constants i/j of the same class are not here: their callers add them.)
 */
public final class m3_2 {
    private m3_2() {
    }

    public static <T> ArrayList<T> g(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> List<T> e(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> f(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Accepts the per-core directories cpu0, cpu1, ... of /sys/devices/system/cpu. */
    public static final FileFilter f = new FileFilter() {
        private final Pattern cpu = Pattern.compile("cpu[0-9]+");

        @Override
        public boolean accept(File file) {
            return cpu.matcher(file.getName()).matches();
        }
    };

    /**
     * Reads a CPU range file such as /sys/devices/system/cpu/possible ("0-7") and returns the core
     * count it names (8), or -1 when the file is missing or does not hold a "0-N" range.
     */
    public static int c(String path) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            byte[] buffer = new byte[128];
            int read = stream.read(buffer);
            String text = read > 0 ? new String(buffer, 0, read).trim() : "";
            if (!text.matches("0-[\\d]+$")) {
                return -1;
            }
            return Integer.parseInt(text.substring(2)) + 1;
        } catch (IOException | NumberFormatException e) {
            return -1;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Parses the number that follows index in buffer (a "cpu MHz : 1804.000" line of /proc/cpuinfo):
     * skips to the first digit and reads the digits up to the first non-digit; -1 if none.
     */
    public static int b(int index, byte[] buffer) {
        int i = index;
        while (i < buffer.length && buffer[i] != '\n') {
            if (Character.isDigit(buffer[i])) {
                int start = i;
                i++;
                while (i < buffer.length && Character.isDigit(buffer[i])) {
                    i++;
                }
                return Integer.parseInt(new String(buffer, 0, start, i - start));
            }
            i++;
        }
        return -1;
    }
}
