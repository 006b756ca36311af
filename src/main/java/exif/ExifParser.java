/*
 * Parses a JPEG's EXIF block lazily, as a forward-only stream. The constructor scans the JPEG
 * segments up to the APP1 Exif segment, checks the TIFF header and queues IFD0. next() then reads
 * an IFD's entries one at a time and, between IFDs, jumps ahead to the nearest queued offset.
 * Entries that point to sub-IFDs, to the thumbnail or to a single strip queue further events, so
 * the queue grows while it drains. A value too large for its entry's 4-byte slot stays null, with
 * its count kept in countOf, until readFullTagValue reads it at its offset.
 */
package exif;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import app.exif.CountingDataInputStream;
import app.exif.ExifTag;
import app.exif.ExifWriter;

/**
 * Walks the EXIF block of a JPEG stream once, front to back, as a series of events that next()
 * returns: 0 an IFD starts (currentIfd), 1 a tag entry was read (tag; its value is null when it
 * lies further on, at tag.offset), 2 a queued tag's value was read (tag), 3 the compressed
 * thumbnail starts (its size in thumbnailSizeTag), 4 an uncompressed strip starts
 * (currentEvent.stripIndex, sizes in stripSizeTag), 5 the end. Offsets are counted from the start
 * of the stream, as input.bytesRead is; correspondingEvents holds what is still ahead, by offset.
 */
public final class ExifParser {
    public static final int EVENT_START_OF_IFD = 0;
    public static final int EVENT_NEW_TAG = 1;
    public static final int EVENT_VALUE_OF_REGISTERED_TAG = 2;
    public static final int EVENT_COMPRESSED_IMAGE = 3;
    public static final int EVENT_UNCOMPRESSED_STRIP = 4;
    public static final int EVENT_END = 5;

    private static final int TAG_EXIF_IFD = 0x8769;
    private static final int TAG_GPS_IFD = 0x8825;
    private static final int TAG_INTEROP_IFD = 0xA005;
    private static final int TAG_JPEG_INTERCHANGE_FORMAT = 0x0201;
    private static final int TAG_JPEG_INTERCHANGE_FORMAT_LENGTH = 0x0202;
    private static final int TAG_STRIP_OFFSETS = 0x0111;
    private static final int TAG_STRIP_BYTE_COUNTS = 0x0117;
    /**
     * Byte size of one value of each TIFF field type, indexed by type number (1 BYTE up to 12
     * DOUBLE); index 0 is no type, and readEntry counts an unknown type as size 0.
     */
    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    public final CountingDataInputStream input;
    public final ExifWriter writer;
    /**
     * Keyed by absolute stream offset in a TreeMap, so the nearest pending event is always first;
     * a second event put at the same offset replaces the first.
     */
    public final Map<Integer, Object> correspondingEvents = new TreeMap<>();
    public ExifTag tag;
    public ExifTag stripSizeTag;
    public ExifTag thumbnailSizeTag;
    public int currentIfd;
    public StripEvent currentEvent;
    /** Where the TIFF header starts in the stream; TIFF offsets count from here. */
    private final int tiffStart;
    /**
     * Entries of the current IFD not yet read; while this is above zero, next() reads entries
     * instead of jumping to queued events.
     */
    private int entriesLeft;

    /** An IFD further on. */
    private static final class IfdEvent {
        final int ifd;

        IfdEvent(int ifd) {
            this.ifd = ifd;
        }
    }

    /** The compressed thumbnail, further on. */
    private static final class ImageEvent {
    }

    /** An uncompressed strip further on. */
    public static final class StripEvent {
        public final int stripIndex;

        StripEvent(int stripIndex) {
            this.stripIndex = stripIndex;
        }
    }

    public ExifParser(InputStream inputStream, ExifWriter writer) throws IOException, ExifException {
        this.writer = writer;
        this.input = new CountingDataInputStream(inputStream);
        // 0xFFD8 is the JPEG start-of-image marker, so any other opening is rejected before a
        // segment is read.
        if ((input.readShort() & 0xFFFF) != 0xFFD8) {
            throw new ExifException("not a JPEG stream");
        }
        while (true) {
            int marker = input.readShort() & 0xFFFF;
            // Reaching start-of-scan (FFDA) or end-of-image (FFD9), or a byte pair that is no
            // marker, means the image data begins with no Exif segment found.
            if ((marker & 0xFF00) != 0xFF00 || marker == 0xFFDA || marker == 0xFFD9) {
                throw new ExifException("no EXIF segment");
            }
            // The stored length counts its own two bytes, so 2 is subtracted; e.g. 0x0010 leaves
            // 14 bytes of payload.
            int length = (input.readShort() & 0xFFFF) - 2;
            if (marker == 0xFFE1 && length >= 8) {
                byte[] header = new byte[6];
                if (input.read(header, 0, 6) != 6) {
                    throw new ExifException("truncated EXIF segment");
                }
                // Only the first four header bytes are compared; all six are consumed either way,
                // so on a match the stream already sits at the TIFF header.
                if (new String(header, 0, 4, StandardCharsets.US_ASCII).equals("Exif")) {
                    break;
                }
                // An APP1 segment that is not Exif: skip the rest of its payload after the 6
                // header bytes already read.
                skipFully(length - 6);
            } else {
                skipFully(length);
            }
        }
        // Taken right after the Exif header, so adding it turns any TIFF offset into a stream
        // offset.
        tiffStart = input.bytesRead;
        // II and MM read the same in either byte order, so this first short decodes correctly
        // before the order is set.
        int order = input.readShort() & 0xFFFF;
        if (order == 0x4949) {
            input.scratchBuffer.order(ByteOrder.LITTLE_ENDIAN);
        } else if (order == 0x4D4D) {
            input.scratchBuffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            throw new ExifException("bad TIFF byte order");
        }
        // 42 is the TIFF magic number, read in the byte order just chosen.
        if (input.readShort() != 0x2A) {
            throw new ExifException("bad TIFF header");
        }
        int firstIfd = input.readInt();
        queue(firstIfd, new IfdEvent(0));
    }

    /**
     * Reads on to the next event and returns its number (see the class comment).
     */
    public int next() throws IOException {
        if (entriesLeft > 0) {
            entriesLeft--;
            readEntry();
            // IFD0's 4-byte link to the next IFD follows its last entry directly, so it has to be
            // read now, before any skip moves past it.
            if (entriesLeft == 0 && currentIfd == 0) {
                // IFD0 links to IFD1, the thumbnail's.
                int nextIfd = input.readInt();
                if (nextIfd != 0) {
                    queue(nextIfd, new IfdEvent(1));
                }
            }
            return EVENT_NEW_TAG;
        }
        while (!correspondingEvents.isEmpty()) {
            int offset = ((TreeMap<Integer, Object>) correspondingEvents).firstKey();
            Object event = correspondingEvents.remove(offset);
            // A stream cannot go back: e.g. an event at offset 100 with 120 bytes already read is
            // dropped, and the next one is tried.
            if (offset < input.bytesRead) {
                // Already passed: a stream only goes forward.
                continue;
            }
            skipFully(offset - input.bytesRead);
            if (event instanceof IfdEvent) {
                currentIfd = ((IfdEvent) event).ifd;
                // Each IFD opens with a 2-byte entry count; the following next() calls read that
                // many entries.
                entriesLeft = input.readShort() & 0xFFFF;
                return EVENT_START_OF_IFD;
            } else if (event instanceof TagEvent) {
                tag = ((TagEvent) event).tag;
                // Undefined-type values are left for the caller to read.
                if (tag.dataType != 7) {
                    readFullTagValue(tag);
                }
                return EVENT_VALUE_OF_REGISTERED_TAG;
            } else if (event instanceof ImageEvent) {
                return EVENT_COMPRESSED_IMAGE;
            } else if (event instanceof StripEvent) {
                currentEvent = (StripEvent) event;
                return EVENT_UNCOMPRESSED_STRIP;
            }
        }
        return EVENT_END;
    }

    /**
     * Reads the value of tag, which starts here in the stream.
     */
    public void readFullTagValue(ExifTag tag) throws IOException {
        // A tag with no stored count reads a single value.
        Integer count = countOf.remove(tag);
        tag.value = readValue(tag.dataType, count != null ? count : 1);
    }

    private void readEntry() throws IOException {
        int tagId = input.readShort() & 0xFFFF;
        short type = input.readShort();
        int count = input.readInt();
        // E.g. type 3 (SHORT) with count 2 needs 4 bytes and fits the slot; type 5 (RATIONAL) with
        // count 1 needs 8, so the slot holds an offset.
        int size = type > 0 && type < TYPE_SIZES.length ? TYPE_SIZES[type] * count : 0;
        ExifTag entry = new ExifTag(tagId, null, currentIfd, null);
        entry.dataType = type;
        if (size > 4) {
            // The value lies further on (value stays null until it is read there).
            entry.offset = tiffStart + input.readInt();
            countOf.put(entry, count);
            tag = entry;
            return;
        }
        entry.value = readValue(type, count);
        // Pads the value out to the full 4-byte slot; e.g. a single SHORT reads 2 bytes and skips
        // 2, so the next entry starts aligned.
        skipFully(4 - size);
        tag = entry;
        // Only inline values get here, so each pointer tag queues its target from the value just
        // read.
        switch (tagId) {
            case TAG_EXIF_IFD:
                queue((int) entry.getValueAt(0), new IfdEvent(2));
                break;
            case TAG_GPS_IFD:
                queue((int) entry.getValueAt(0), new IfdEvent(3));
                break;
            case TAG_INTEROP_IFD:
                queue((int) entry.getValueAt(0), new IfdEvent(4));
                break;
            case TAG_JPEG_INTERCHANGE_FORMAT:
                queue((int) entry.getValueAt(0), new ImageEvent());
                break;
            case TAG_JPEG_INTERCHANGE_FORMAT_LENGTH:
                thumbnailSizeTag = entry;
                break;
            case TAG_STRIP_OFFSETS:
                // Only a single strip is queued; with more strips the offsets are not followed.
                if (count == 1) {
                    queue((int) entry.getValueAt(0), new StripEvent(0));
                }
                break;
            case TAG_STRIP_BYTE_COUNTS:
                stripSizeTag = entry;
                break;
            default:
                break;
        }
    }

    /** Counts of the values that lie further on, by tag. */
    private final Map<ExifTag, Integer> countOf = new java.util.IdentityHashMap<>();

    private Object readValue(int type, int count) throws IOException {
        switch (type) {
            case 2: {
                byte[] bytes = readBytes(count);
                int end = 0;
                // ASCII ends at the first NUL; e.g. bytes a, b, 0, c give "ab".
                while (end < bytes.length && bytes[end] != 0) {
                    end++;
                }
                return new String(bytes, 0, end, StandardCharsets.US_ASCII);
            }
            case 3: {
                int[] values = new int[count];
                for (int i = 0; i < count; i++) {
                    values[i] = input.readShort() & 0xFFFF;
                }
                return values;
            }
            case 4:
            case 9: {
                long[] values = new long[count];
                for (int i = 0; i < count; i++) {
                    // LONG (4) is masked to unsigned; SLONG (9) keeps its sign.
                    values[i] = type == 4 ? input.readInt() & 0xFFFFFFFFL : input.readInt();
                }
                return values;
            }
            case 5:
            case 10: {
                // Each rational is a numerator and a denominator, so count values take two longs
                // each.
                long[] values = new long[count * 2];
                for (int i = 0; i < values.length; i++) {
                    values[i] = type == 5 ? input.readInt() & 0xFFFFFFFFL : input.readInt();
                }
                return values;
            }
            default:
                // Any other type stays raw bytes: count times the type's size.
                return readBytes(count * (type > 0 && type < TYPE_SIZES.length ? TYPE_SIZES[type] : 1));
        }
    }

    private byte[] readBytes(int length) throws IOException {
        // A negative length gives an empty array rather than an exception.
        byte[] bytes = new byte[Math.max(0, length)];
        int done = 0;
        // read may return fewer bytes than asked for, so it loops until the array is full.
        while (done < bytes.length) {
            int n = input.read(bytes, done, bytes.length - done);
            if (n <= 0) {
                throw new java.io.EOFException();
            }
            done += n;
        }
        return bytes;
    }

    private void queue(int tiffOffset, Object event) {
        // A zero offset means there is no target, so nothing is queued.
        if (tiffOffset > 0) {
            correspondingEvents.put(tiffStart + tiffOffset, event);
        }
    }

    private void skipFully(long length) throws IOException {
        while (length > 0) {
            long skipped = input.skip(length);
            // skip can return 0 before the end; a one-byte read tells end of stream apart and
            // still advances by one.
            if (skipped <= 0) {
                if (input.read() < 0) {
                    throw new java.io.EOFException();
                }
                skipped = 1;
            }
            length -= skipped;
        }
    }
}
