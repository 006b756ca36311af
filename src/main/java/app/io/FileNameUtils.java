package app.io;

import java.io.File;

/**
 * Splits file names and paths: the name after the last separator, the base name before the last
 * dot and the extension after it (empty when there is none).
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static String getBaseName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * A file for name in dir that does not exist yet: name itself, else name(1).ext, name(2).ext...
     */
    public static File freeFile(String dir, String name) {
        File target = new File(dir, name);
        for (int n = 1; target.exists(); n++) {
            String ext = getExtension(name);
            target = new File(dir, getBaseName(name) + "(" + n + ")" + (ext.isEmpty() ? "" : "." + ext));
        }
        return target;
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf(File.separatorChar);
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /**
     * The file name of path without its extension: the saved image's title, to which the caller
     * (EditorMessageHandler through FinalProcessor.buildCameraValues / buildMediaValues) adds the
     * extension of the MIME type.
     */
    public static String getName(String path) {
        return getTitle(path);
    }

    public static String getDisplayName(String path) {
        return getFileName(path);
    }

    public static String getTitle(String path) {
        return getBaseName(getFileName(path));
    }

    /**
     * The file name of path, with its extension or without it.
     */
    public static String fromPath(String path, boolean withExtension) {
        String name = getFileName(path);
        return withExtension ? name : getBaseName(name);
    }
}
