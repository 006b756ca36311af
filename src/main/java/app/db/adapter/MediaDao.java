package app.db.adapter;

import java.util.List;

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
}
