package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * The file checks of the thumbnail stream opener: whether a file exists, its length and its stream.
 */
public final class FileProbe {
    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public InputStream open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
