package com.google.android.gms.internal.measurement;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.db.adapter.MediaDao;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.SearchResultItem;
import app.media4.VideoItem;

/**
 * An R8-merged class under a Google Analytics name. Two unrelated parts share it:
 * <ul>
 * <li>the app's own search repository, built with (images, videos, database) over the media
 * repository's current lists: r(query) gives the one result of every item that matches the
 * query, l(keyword) the result rows shown in the search list, one per matching date, place or
 * text (SearchResultItem types 0, 1 and 2, the icons MultiTypeAdapter picks);</li>
 * <li>the Google Analytics script interpreter (as the app's build names it), built with
 * (kind, unused), which R8 also merged into app.constraints.tracker.MediaItemMover. Nothing in
 * the app runs that script-scope branch; B(scope, value) here only evaluates a value to itself,
 * as the former stand-in did.</li>
 * </ul>
 */
public class l3_2 {
    /** Result type of the combined result of r(): no icon of its own. */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_DATE = 0;
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_TEXT = 2;

    private final List<MediaItem> images;
    private final List<MediaItem> videos;
    private final MediaDao database;

    public l3_2(int kind, Object unused) {
        this.images = Collections.emptyList();
        this.videos = Collections.emptyList();
        this.database = null;
    }

    public n_2 B(Object scope, n_2 value) {
        return value;
    }

    /**
     * The lists are copied, so a refresh of the repository during a search does not disturb it.
     */
    public l3_2(List<MediaItem> images, List<MediaItem> videos, MediaDao database) {
        this.images = new ArrayList<>(images);
        this.videos = new ArrayList<>(videos);
        this.database = database;
    }

    /**
     * Every image and video that matches query in any searched field (date, place or text), newest
     * first, as one result of type -1 titled with the query.
     */
    public SearchResultItem r(String query) {
        SearchResultItem result = new SearchResultItem(query, query, TYPE_ALL, 32);
        if (TextUtils.isEmpty(query)) {
            return result;
        }
        for (MediaItem item : all()) {
            if (matches(item, query)) {
                add(result, item);
            }
        }
        return result;
    }

    /**
     * One result for each distinct date text, place name and text (label or album name) that
     * contains keyword, ignoring case: dates first, then places, then texts, each in order of
     * first appearance among the newest-first items. A result holds every item carrying that value.
     */
    public List<SearchResultItem> l(String keyword) {
        ArrayList<SearchResultItem> results = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return results;
        }
        LinkedHashMap<String, SearchResultItem> dates = new LinkedHashMap<>();
        LinkedHashMap<String, SearchResultItem> places = new LinkedHashMap<>();
        LinkedHashMap<String, SearchResultItem> texts = new LinkedHashMap<>();
        for (MediaItem item : all()) {
            for (String value : dateTexts(item)) {
                collect(dates, value, keyword, TYPE_DATE, item);
            }
            for (String value : placeTexts(item)) {
                collect(places, value, keyword, TYPE_LOCATION, item);
            }
            for (String value : textTexts(item)) {
                collect(texts, value, keyword, TYPE_TEXT, item);
            }
        }
        results.addAll(dates.values());
        results.addAll(places.values());
        results.addAll(texts.values());
        return results;
    }

    private List<MediaItem> all() {
        ArrayList<MediaItem> items = new ArrayList<>(images.size() + videos.size());
        items.addAll(images);
        items.addAll(videos);
        Collections.sort(items, MediaItem.DATE_SORTER.comparator());
        return items;
    }

    private static void collect(Map<String, SearchResultItem> into, String value, String keyword, int type,
            MediaItem item) {
        if (TextUtils.isEmpty(value) || !contains(value, keyword)) {
            return;
        }
        SearchResultItem result = into.get(value);
        if (result == null) {
            result = new SearchResultItem(keyword, value, type, 32);
            into.put(value, result);
        }
        if (!result.mMediaList.contains(item)) {
            add(result, item);
        }
    }

    @SuppressWarnings("unchecked")
    private static void add(SearchResultItem result, MediaItem item) {
        result.mMediaList.add(item);
        result.mCount++;
        if (item instanceof VideoItem) {
            result.mVideoCount++;
        } else if (item instanceof ImageItem) {
            result.mImageCount++;
        }
    }

    private static boolean matches(MediaItem item, String query) {
        for (String value : dateTexts(item)) {
            if (contains(value, query)) return true;
        }
        for (String value : placeTexts(item)) {
            if (contains(value, query)) return true;
        }
        for (String value : textTexts(item)) {
            if (contains(value, query)) return true;
        }
        return false;
    }

    private static boolean contains(String value, String keyword) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()));
    }

    /** The day, the month and the year the item was taken, as the user would type them. */
    private static String[] dateTexts(MediaItem item) {
        long time = item.dateTaken > 0 ? item.dateTaken : item.dateModified * 1000L;
        if (time <= 0) {
            return new String[0];
        }
        Date date = new Date(time);
        Locale locale = Locale.getDefault();
        return new String[]{
                new SimpleDateFormat("d MMMM yyyy", locale).format(date),
                new SimpleDateFormat("MMMM yyyy", locale).format(date),
                new SimpleDateFormat("yyyy", locale).format(date)};
    }

    /** The geocoded place names: locality, admin area, thoroughfare and country. */
    private static String[] placeTexts(MediaItem item) {
        return new String[]{item.extra1, item.tertiaryPath, item.extra2, item.extra3};
    }

    /** The label and the album (folder) name. */
    private static String[] textTexts(MediaItem item) {
        return new String[]{item.tag, item.bucketDisplayName};
    }
}
