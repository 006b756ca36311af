package app.media4;

/**
 * A pinned album: one row of the TopAlbum table. Rows are ordered by bucketId, so a list read
 * from the table can be binary-searched with a key built by TopAlbum(bucketId).
 */
public final class TopAlbum implements Comparable<TopAlbum> {
    public int bucketId;
    public String filePath;
    /**
     * When the album was pinned, in milliseconds.
     */
    public long lastTime;

    public TopAlbum(int bucketId, String filePath, long addTime) {
        this.bucketId = bucketId;
        this.filePath = filePath;
        this.lastTime = addTime;
    }

    public TopAlbum(int bucketId) {
        this(bucketId, null, 0L);
    }

    @Override
    public int compareTo(TopAlbum other) {
        return Integer.compare(this.bucketId, other.bucketId);
    }
}
