package app.exif;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tags of one IFD (0 main image, 1 thumbnail, 2 EXIF, 3 GPS, 4 interoperability), one per tag
 * number.
 */
public class ExifIfd {
    public final int id;
    private final Map<Integer, ExifTag> tags = new LinkedHashMap<>();

    public ExifIfd(int id) {
        this.id = id;
    }

    /**
     * Stores the tag in this IFD and returns the tag it replaced, if any.
     */
    public ExifTag putTag(ExifTag tag) {
        tag.ifd = this.id;
        return this.tags.put(tag.tagId, tag);
    }

    public ExifTag setTag(ExifTag tag) {
        return putTag(tag);
    }

    public ExifTag getTag(int tagId) {
        return this.tags.get(tagId);
    }

    public List<ExifTag> getTags() {
        return new ArrayList<>(this.tags.values());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExifIfd)) {
            return false;
        }
        ExifIfd that = (ExifIfd) other;
        return this.id == that.id && this.tags.keySet().equals(that.tags.keySet());
    }

    @Override
    public int hashCode() {
        return this.id * 31 + this.tags.keySet().hashCode();
    }
}
