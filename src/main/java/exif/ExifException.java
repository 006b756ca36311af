package exif;

/**
 * The stream holds no readable EXIF block (no JPEG EXIF segment or no valid TIFF header).
 */
public final class ExifException extends Exception {
    public ExifException(String message) {
        super(message);
    }
}
