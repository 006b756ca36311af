package app.exif;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One EXIF attribute: its TIFF tag number (or -1 when known only by name), the attribute name
 * androidx ExifInterface uses for it, the IFD it belongs to, its TIFF data type and its value.
 */
public class ExifTag {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.US_ASCII;

    public final int tagId;
    public final String name;
    public int ifd;
    public short dataType;
    public Object value;
    /**
     * Where the value starts in the file, for a value stored away from its entry.
     */
    public int offset;

    public ExifTag(int tagId, String name, int ifd, Object value) {
        this.tagId = tagId;
        this.name = name;
        this.ifd = ifd;
        this.value = value;
    }

    /**
     * The index-th number of the value (a number, an array of numbers or a number as text); 0 when
     * there is none.
     */
    public long getValueAt(int index) {
        Object v = this.value;
        if (v instanceof long[]) {
            return ((long[]) v)[index];
        } else if (v instanceof int[]) {
            return ((int[]) v)[index];
        } else if (v instanceof short[]) {
            return ((short[]) v)[index];
        } else if (v instanceof Number) {
            return ((Number) v).longValue();
        } else if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
