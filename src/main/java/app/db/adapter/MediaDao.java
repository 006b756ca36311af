package app.db.adapter;

import java.util.List;

import app.media4.MediaItem;
import app.media4.TopAlbum;

/**
 * The media DAO of AppMediaDatabase (tables ImageItem, VideoItem, FeaturedImageItem,
 * FeaturedVideoItem, CacheImageItem, CacheVideoItem, TopAlbum). Its implementation is MediaDao2,
 * which callers cast to for the queries.
 */
public interface MediaDao {
    /**
     * Inserts or replaces the given pinned albums.
     */
    void insertTopAlbums(List<TopAlbum> topAlbums);

    /**
     * The cached images of one album (table CacheImageItem) whose bucket id is bucketId.
     */
    List<MediaItem> getCacheImagesByBucket(int bucketId);

    /**
     * The cached videos of one album (table CacheVideoItem) whose bucket id is bucketId.
     */
    List<MediaItem> getCacheVideosByBucket(int bucketId);

    /**
     * Removes the given items from CacheImageItem, by id.
     */
    void removeImageCache(List<? extends MediaItem> items);

    /**
     * Removes the given items from CacheVideoItem, by id.
     */
    void removeVideoCache(List<? extends MediaItem> items);
}
