package app.exif;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a bitmap as a JPEG with EXIF tags: the tags read from a source photo (readFrom) and any
 * tags added; a later tag with the same name wins. The tags are stored through androidx
 * ExifInterface.
 */
public class ExifWriter {
    public static final int IMAGE_WIDTH = 0x0100;
    public static final int IMAGE_HEIGHT = 0x0101;
    public static final int ORIENTATION = 0x0112;
    public static final int TAG_DATE_TIME = 0x0132;

    /**
     * The attributes a source photo passes on to the written one.
     */
    private static final String[] COPIED_ATTRIBUTES = {
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_SOFTWARE,
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_OFFSET_TIME, ExifInterface.TAG_OFFSET_TIME_ORIGINAL,
            ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY,
            ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, ExifInterface.TAG_FLASH,
            ExifInterface.TAG_WHITE_BALANCE, ExifInterface.TAG_EXPOSURE_BIAS_VALUE, ExifInterface.TAG_METERING_MODE,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH
    };

    public final ArrayList<ExifTag> tags = new ArrayList<>();

    /**
     * A tag for one of this class's tag numbers, in the main IFD.
     */
    public ExifTag createTag(int tagId, Object value) {
        return new ExifTag(tagId, nameOf(tagId), 0, value);
    }

    /**
     * Adds the source photo's attributes (COPIED_ATTRIBUTES that it has) to the tags and closes
     * the stream.
     */
    public void readFrom(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no source stream");
        }
        try {
            ExifInterface exif = new ExifInterface(in);
            for (String name : COPIED_ATTRIBUTES) {
                String value = exif.getAttribute(name);
                if (value != null) {
                    this.tags.add(new ExifTag(-1, name, 0, value));
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Adds a date-time tag for time (ms), written in the given zone as "yyyy:MM:dd HH:mm:ss".
     */
    public void addDateTimeTag(int tagId, long time, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        this.tags.add(createTag(tagId, format.format(new Date(time))));
    }

    public void writeExif(Bitmap bitmap, OutputStream out) throws IOException {
        write(bitmap, out);
    }

    /**
     * Compresses the bitmap as a JPEG (quality 90), stores the tags in it and copies the result to
     * out (left open).
     */
    public void write(Bitmap bitmap, OutputStream out) throws IOException {
        File file = File.createTempFile("exif", ".jpg");
        try {
            try (FileOutputStream jpeg = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            }
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            for (ExifTag tag : this.tags) {
                if (tag.name != null && tag.value != null) {
                    exif.setAttribute(tag.name, String.valueOf(tag.value));
                }
            }
            exif.saveAttributes();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            file.delete();
        }
    }

    private static String nameOf(int tagId) {
        switch (tagId) {
            case IMAGE_WIDTH:
                return ExifInterface.TAG_IMAGE_WIDTH;
            case IMAGE_HEIGHT:
                return ExifInterface.TAG_IMAGE_LENGTH;
            case ORIENTATION:
                return ExifInterface.TAG_ORIENTATION;
            case TAG_DATE_TIME:
                return ExifInterface.TAG_DATETIME;
            default:
                return null;
        }
    }
}
