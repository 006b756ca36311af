package nativelib;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A native library found inside an APK: the open APK file and the library's entry in it.
 */
public final class ZipLibraryEntry {
    public final ZipFile zipFile;
    public final ZipEntry zipEntry;

    public ZipLibraryEntry(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}
