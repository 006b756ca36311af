package app.util;

import java.io.BufferedReader;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;

import app.wallpaper.CpuCoreFileFilter;

/**
 * Rates the device once (from its memory and CPU clock) so the detail pages can size their
 * thumbnails: deviceLevel 0 is slow, 1 medium, 2 fast.
 */
public final class DeviceCpuInfo {
    public static boolean initialized;
    public static int deviceLevel = -1;
    /**
     * Matches the per-core folders cpu0, cpu1, ... under /sys/devices/system/cpu.
     */
    public static final FileFilter cpuFileFilter = new CpuCoreFileFilter(0);

    private DeviceCpuInfo() {
    }

    /**
     * Reads a core range file such as /sys/devices/system/cpu/possible ("0-7" gives 8, "0" gives
     * 1). Returns -1 when the file can't be read or has another form.
     */
    public static int readCoreCount(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            if (line == null || !line.matches("0-[\\d]+$") && !line.equals("0")) {
                return -1;
            }
            if (line.equals("0")) {
                return 1;
            }
            return Integer.parseInt(line.substring(2)) + 1;
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Parses the integer that follows position (the end of a "cpu MHz" label) in buffer, skipping
     * the separator, up to the first non-digit: "cpu MHz\t: 2400.000" gives 2400. Returns -1 when
     * no digits follow on that line.
     */
    public static int extractValue(int position, byte[] buffer) {
        int i = position;
        while (i < buffer.length && buffer[i] != '\n') {
            if (Character.isDigit(buffer[i])) {
                int start = i;
                while (i < buffer.length && Character.isDigit(buffer[i])) {
                    i++;
                }
                return Integer.parseInt(new String(buffer, start, i - start));
            }
            i++;
        }
        return -1;
    }
}
