/*
 * Turns the image and video lists handed to the constructor into gallery lists. These are header
 * groups (all media, videos, the album at the recycle-bin path, favorites, recently deleted), a
 * separator entry of type 7, and the bucket albums split into pinned and unpinned, with five slots
 * and one merged overflow entry. Album grouping runs once through getMediaItems and
 * GroupBuildLambda and is kept in groups, mediaIndex and ids. sortMediaList reorders that cached
 * groups list in place, and the builders then read it back by index. Favorites, pinned albums and
 * trashed media are fetched again from the DAO or MediaStore on each call.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.media2.AlbumBuilder;
import app.media.sort.SortManager;
import app.media3.MediaHelper;
import app.media4.AbstractAlbumItem;
import app.media4.AlbumItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.ScanBatch;
import app.media4.TopAlbum;
import app.media4.VideoItem;
import app.sorting.SortOrderComparator;
import config.FeatureFlags;
import app.format.TimeFormatter;

import collection.ItemCache;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

/**
 * 媒体列表管理类。
 * 负责将原始媒体数据（图片和视频）按照相册（Bucket）进行分组，
 * 并构建视图层所需的列表数据（包括头部分组、相簿列表等）。
 */
public final class MediaListManager {

    /**
     * 上下文对象，用于获取相簿显示名称
     */
    public final Context context;

    /**
     * 数据库DAO，用于获取收藏、置顶相簿、已删除媒体等信息
     */
    public final MediaDao appMediaDao;

    /**
     * 内容解析器（ContentResolver），用于查询系统 MediaStore。
     */
    public final ContentResolver contentResolver;
    /**
     * Only handed out through getTrashDao; no method here calls it.
     */
    public final AlbumBuilder cleanProcessor;
    /**
     * Images and videos combined and sorted once by DATE_SORTER in the constructor;
     * GroupBuildLambda and the cover of the all-media header depend on that order.
     */
    public final ArrayList<MediaItem> allItems;
    /**
     * imageItems and videoItems keep the order the caller passed and are never sorted here, so
     * videoItems.get(0) as a cover is simply the first video received.
     */
    public final ArrayList<ImageItem> imageItems;
    public final ArrayList<VideoItem> videoItems;
    /**
     * Maps a bucket id to its AlbumItem; the header builders also store their all-media and video
     * groups under keys 1 and 2 in this same map.
     */
    public final SparseArray mediaIndex;

    /**
     * 按相簿 ID 分组的媒体项
     */
    public final ItemCache ids;
    /**
     * Empty until the first getMediaItems call fills it; after that it is never rebuilt, only
     * reordered by sortMediaList.
     */
    public final ArrayList groups;

    public MediaListManager(Context context, List imageItems, List videoItems,
                            MediaDao mAppMediaDao, ContentResolver mContentResolver, AlbumBuilder mCleanProcessor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageItems, "imageItems");
        Intrinsics.checkNotNullParameter(videoItems, "videoItems");
        Intrinsics.checkNotNullParameter(mAppMediaDao, "mAppMediaDao");
        Intrinsics.checkNotNullParameter(mContentResolver, "mContentResolver");
        Intrinsics.checkNotNullParameter(mCleanProcessor, "mCleanProcessor");

        this.context = context;
        this.appMediaDao = mAppMediaDao;
        this.contentResolver = mContentResolver;
        this.cleanProcessor = mCleanProcessor;

        this.allItems = new ArrayList();
        this.imageItems = new ArrayList();
        this.videoItems = new ArrayList();

        // 合并所有媒体项并排序
        this.imageItems.addAll(imageItems);
        this.videoItems.addAll(videoItems);
        this.allItems.addAll(imageItems);
        this.allItems.addAll(videoItems);
        // Sorting once here lets GroupBuildLambda feed buckets in date order and lets
        // allItems.get(0) serve as the all-media cover.
        Collections.sort(this.allItems, MediaItem.DATE_SORTER.comparator());

        /**
         * 相簿索引，key 为 bucketId，value 为 AlbumItem
         */
        this.mediaIndex = new SparseArray();
        this.ids = new ItemCache();

        /**
         * 构建的分组列表缓存
         */
        this.groups = new ArrayList();
    }

    /**
     * 将媒体项添加到对应的相簿篮中。
     * 如果相簿不存在，则创建新的 AlbumItem 并添加到 targetList。
     */
    public final void addToBucket(MediaItem item, ArrayList targetList) {
        // A null item is ignored: no album is created and no count changes.
        if (item == null) {
            return;
        }
        int bucketId = item.bucketId;
        AlbumItem album = (AlbumItem) mediaIndex.get(bucketId);

        // Unlike GroupBuildLambda, this path sets no cover, adds no size and counts every item,
        // including ones that compare equal by date.
        if (album == null) {
            // 创建新相簿，使用 MediaItem 初始化
            album = new AlbumItem(item);
            album.dateAdded = item.dateAdded;
            album.dateTaken = item.dateTaken;
            album.dateModified = item.dateModified;

            targetList.add(album);      // 添加到目标列表
            mediaIndex.put(bucketId, album);  // 缓存索引
        }

        // 根据媒体类型更新相簿计数
        if (item instanceof ImageItem) {
            AtomicInteger imageCount = album.imageCount;
            Intrinsics.checkNotNull(imageCount);
            imageCount.incrementAndGet();
        } else if (item instanceof VideoItem) {
            AtomicInteger videoCount = album.videoCount;
            Intrinsics.checkNotNull(videoCount);
            videoCount.incrementAndGet();
        }
    }

    /**
     * 根据相簿 ID 和媒体类型过滤媒体列表。
     *
     * @param bucketId 相簿 ID
     * @param type     媒体类型（1、3 或 5 为所有，2 为图片，4 为视频）
     */
    public final ArrayList filterByBucket(int bucketId, int type) {
        ArrayList<MediaItem> result = new ArrayList<>();

        // A type outside 1 to 5 matches no branch and yields an empty list. The result keeps the
        // source order: DATE_SORTER order for allItems, caller order for imageItems and
        // videoItems.
        if (type == 1 || type == 3 || type == 5) {
            // 所有媒体类型
            for (MediaItem item : (ArrayList<MediaItem>) allItems) {
                if (item != null && item.bucketId == bucketId) {
                    result.add(item);
                }
            }
        } else if (type == 2) {
            // 只过滤图片
            for (ImageItem item : (ArrayList<ImageItem>) imageItems) {
                if (item != null && item.bucketId == bucketId) {
                    result.add(item);
                }
            }
        } else if (type == 4) {
            // 只过滤视频
            for (VideoItem item : (ArrayList<VideoItem>) videoItems) {
                if (item != null && item.bucketId == bucketId) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * 从数据库加载收藏的媒体，并根据类型过滤。
     *
     * @param type 媒体类型（2 仅图片，4 仅视频，其他为所有）
     */
    public final ArrayList<MediaItem> loadMediaFromDao(int type) {
        Object emptyList = Collections.emptyList();
        ArrayList result = new ArrayList();

        // 根据类型决定是否查询收藏的图片/视频
        Object favoriteImages = (type == 4) ? emptyList : ((MediaDao2) appMediaDao).getFavoriteImages();
        Object favoriteVideos = (type == 2) ? emptyList : ((MediaDao2) appMediaDao).getFavoriteVideos();

        result.addAll((Collection) favoriteImages);
        result.addAll((Collection) favoriteVideos);
        Collections.sort(result, MediaItem.DATE_SORTER.comparator());

        return result;
    }

    /**
     * 构建包含头部信息的列表，包括分组头部（视频/回收站相簿/收藏）以及相簿列表。
     *
     * @param sortManager 排序管理器
     */
    public final ArrayList buildDisplayList(SortManager sortManager) {
        ArrayList list = new ArrayList();                 // 最终显示列表
        ArrayList headerSections = new ArrayList();       // 头部分组（视频、回收站相簿、收藏）
        // The video and recycle-bin headers need some media; the favorites header is always added,
        // even with no favorites, in which case it has no cover.
        boolean hasHeaders = !allItems.isEmpty();

        if (hasHeaders) {
            // 获取当前相簿列表
            var albumList = getMediaItems();
            int size = albumList.size();

            // 视频分组
            ArrayList videoList = this.videoItems;
            if (!videoList.isEmpty()) {
                AbstractAlbumItem videoGroup = new AlbumItem(
                        2,   // 组类型：视频
                        "null", "null",
                        new AtomicInteger(0),  // 图片数量
                        new AtomicInteger(videoList.size()) // 视频数量
                );
                videoGroup.cover = (MediaItem) videoList.get(0);
                // Both the video group and the recycle-bin album are inserted at index 0, so a
                // found recycle-bin album ends up ahead of the video group, giving [recycle-bin
                // album, video, favorites].
                headerSections.add(0, videoGroup);
                mediaIndex.put(2, videoGroup);
            }

            // 查找路径为回收站路径的相簿
            AlbumItem deletedGroup = null;
            // Keeps the last album whose path equals FeatureFlags.recycleBinDir; getMediaItems
            // returns the cached list, so calling it on each pass reads the same object.
            for (int i = 0; i < size; i++) {
                AlbumItem album = (AlbumItem) getMediaItems().get(i);
                String albumPath = album.albumPath;
                if (albumPath != null && Intrinsics.areEqual(albumPath, FeatureFlags.recycleBinDir)) {
                    deletedGroup = album;
                }
            }
            if (deletedGroup != null) {
                headerSections.add(0, deletedGroup);
            }
        }

        // 构建收藏相簿（包含图片和视频的收藏列表）
        ArrayList favoriteMedia = new ArrayList();           // 所有收藏媒体
        List favImages = ((MediaDao2) appMediaDao).getFavoriteImages();
        List favVideos = ((MediaDao2) appMediaDao).getFavoriteVideos();
        AbstractAlbumItem favoriteGroup = new AlbumItem(
                3,     // 组类型：收藏
                "null", "null",
                new AtomicInteger(favImages.size()),
                new AtomicInteger(favVideos.size())
        );
        favoriteMedia.addAll(favImages);
        favoriteMedia.addAll(favVideos);
        Collections.sort(favoriteMedia, MediaItem.DATE_SORTER.comparator());
        if (!favoriteMedia.isEmpty()) {
            favoriteGroup.cover = (MediaItem) favoriteMedia.get(0);
        }
        headerSections.add(favoriteGroup);

        // 将头部分组加入最终显示列表
        list.addAll(headerSections);

        // 添加分隔符项
        list.add(new AlbumItem(7, null, null,
                new AtomicInteger(0), new AtomicInteger(0)));

        // 构建真正的相簿列表（置顶逻辑）
        var albumItems = getMediaItems();
        // The count comes from the cached groups list, which sortMediaList then reorders in place;
        // the loop below reads getMediaItems().get(i) and so walks the sorted order.
        int albumCount = albumItems.size();
        // 按指定规则排序
        sortMediaList(albumItems, sortManager);

        // 获取置顶相簿列表
        ArrayList topAlbums = ((MediaDao2) appMediaDao).getTopAlbums();
        ArrayList pinnedAlbums = new ArrayList();   // 已置顶的相簿
        ArrayList unpinnedAlbums = new ArrayList(); // 未置顶的相簿

        // Collections.binarySearch gives a defined answer only if topAlbums is sorted by
        // TopAlbum's natural ordering. Removing each match keeps it sorted, lets each top record
        // pin at most one album, and leaves only unmatched records for updateTopAlbums.
        for (int i = 0; i < albumCount; i++) {
            AlbumItem album = (AlbumItem) getMediaItems().get(i);
            String albumPath = album.albumPath;
            // 跳过回收站路径对应的相簿
            if (albumPath != null && Intrinsics.areEqual(albumPath, FeatureFlags.recycleBinDir)) {
                continue;
            }

            // pinned is set true on every listed album whether or not it matches; checked holds
            // the real match and is left untouched when topAlbums is empty.
            album.pinned = true;
            boolean pinned = false;
            if (!topAlbums.isEmpty()) {
                // 二分查找判断相簿是否在置顶列表中
                TopAlbum target = new TopAlbum(album.albumType);
                int idx = Collections.binarySearch(topAlbums, target);
                pinned = idx >= 0;
                album.checked = pinned;
                if (pinned) {
                    // 记录置顶时间
                    album.lastTime = ((TopAlbum) topAlbums.get(idx)).lastTime;
                    topAlbums.remove(idx);
                }
            }
            if (pinned) {
                pinnedAlbums.add(album);
            } else {
                unpinnedAlbums.add(album);
            }
        }

        // 将未匹配的置顶记录交给数据库处理
        if (!topAlbums.isEmpty()) {
            ((MediaDao2) appMediaDao).updateTopAlbums(topAlbums);
        }

        // 排序置顶相簿
        if (pinnedAlbums.size() > 1) {
            // Only pinned albums are reordered, by SortOrderComparator(7); unpinned albums keep
            // the order from sortMediaList.
            CollectionsKt.sortWith(pinnedAlbums, new SortOrderComparator(7));
        }

        // 合并置顶和非置顶相簿，确保最多显示 5 个独立项，其余合并
        ArrayList displayAlbums = new ArrayList();      // 最终显示的独立相簿
        ArrayList extraAlbums = new ArrayList();        // 需要合并的额外相簿

        // Example: 2 pinned and 7 unpinned give 2 pinned plus 3 unpinned shown and 4 unpinned as
        // extras. With 7 pinned, the first 5 pinned are shown and the other 2 pinned plus all
        // unpinned become extras.
        if (pinnedAlbums.size() < 5) {
            displayAlbums.addAll(pinnedAlbums);
            int needed = 5 - pinnedAlbums.size();
            if (unpinnedAlbums.size() > needed) {
                // 补充部分未置顶相簿到显示列表
                displayAlbums.addAll(unpinnedAlbums.subList(0, needed));
                extraAlbums.addAll(unpinnedAlbums.subList(needed, unpinnedAlbums.size()));
            } else {
                displayAlbums.addAll(unpinnedAlbums);
            }
        } else {
            displayAlbums.addAll(pinnedAlbums.subList(0, 5));
            extraAlbums.addAll(pinnedAlbums.subList(5, pinnedAlbums.size()));
            extraAlbums.addAll(unpinnedAlbums);
        }

        // 将额外相簿合并成一个多项相簿
        int extraCount = extraAlbums.size();
        // A single extra is appended as-is, so up to six albums can be shown; two or more are
        // folded into one ScanBatch entry.
        if (extraCount == 1) {
            displayAlbums.add(extraAlbums.get(0));
        } else if (extraCount > 1) {
            AlbumItem firstExtra = (AlbumItem) extraAlbums.get(0);
            ScanBatch packAlbum = new ScanBatch(
                    firstExtra.albumName,
                    new AtomicInteger(0),   // imageCount
                    new AtomicInteger(0)    // videoCount
            );
            displayAlbums.add(packAlbum);

            // 拼接相簿名称并收集封面图片（最多4张）
            int idx = 0;
            ArrayList coverImages = new ArrayList();
            Iterator it = extraAlbums.iterator();
            while (it.hasNext()) {
                AlbumItem item = (AlbumItem) it.next();
                // Covers come only from the first four extras and null covers are skipped, so the
                // pack holds zero to four images.
                if (idx < 4) {
                    MediaItem cover = item.cover;
                    if (cover != null) {
                        coverImages.add(cover);
                    }
                }
                String displayName = item.getDisplayName(context);
                StringBuffer logEntry = packAlbum.log.append(displayName);
                // The comma goes between names only, so extras A, B and C log as "A,B,C" with no
                // trailing comma.
                if (idx < extraCount - 1) {
                    logEntry.append(",");
                }
                idx++;
            }
            packAlbum.setItems(coverImages);
            // taskCount is the number of extras beyond the four cover slots, so 6 extras give 2;
            // with two to four extras it keeps whatever ScanBatch sets.
            if (extraCount > 4) {
                packAlbum.taskCount = extraCount - 4;
            }
        }

        // 添加显示的相簿（包括独立相簿和可能的合并项）到列表
        list.addAll(displayAlbums);
        return list;
    }

    /**
     * 构建相簿列表：最多展示 5 个独立相簿（置顶优先），其余合并为一项。
     *
     * @param sortManager 排序管理器
     */
    public final ArrayList<AlbumItem> buildRecentList(SortManager sortManager) {
        // Same pinning and five-slot split as the album part of buildDisplayList, without header
        // entries, with SortOrderComparator(8) for pinned albums and a null-tolerant
        // TextUtils.equals path check.
        List albums = getMediaItems();
        int albumCount = albums.size();
        // 按指定规则排序
        sortMediaList(albums, sortManager);

        // 获取置顶列表
        ArrayList topAlbums = ((MediaDao2) appMediaDao).getTopAlbums();
        ArrayList pinnedAlbums = new ArrayList();
        ArrayList unpinnedAlbums = new ArrayList();
        int i = 0;
        while (i < albumCount) {
            AlbumItem album = (AlbumItem) getMediaItems().get(i);
            String albumPath = album.albumPath;
            // 过滤掉回收站路径对应的相簿
            if (albumPath != null && TextUtils.equals(albumPath, FeatureFlags.recycleBinDir)) {
                i++;
                continue;
            }

            album.pinned = true;
            boolean pinned = false;
            if (!topAlbums.isEmpty()) {
                // Needs topAlbums sorted by TopAlbum's natural ordering for binarySearch; matches
                // are removed so leftovers are exactly the unmatched records.
                int index = Collections.binarySearch(topAlbums, new TopAlbum(album.albumType));
                pinned = index >= 0;
                album.checked = pinned;
                if (pinned) {
                    // 从置顶列表中取出，并记录置顶时间
                    album.lastTime = ((TopAlbum) topAlbums.get(index)).lastTime;
                    topAlbums.remove(index);
                }
            }
            if (pinned) {
                pinnedAlbums.add(album);
            } else {
                unpinnedAlbums.add(album);
            }
            i++;
        }

        // 将未匹配的置顶记录交给数据库处理
        if (!topAlbums.isEmpty()) {
            ((MediaDao2) appMediaDao).updateTopAlbums(topAlbums);
        }

        // 排序置顶相簿
        if (pinnedAlbums.size() > 1) {
            CollectionsKt.sortWith(pinnedAlbums, new SortOrderComparator(8));
        }

        // 合并逻辑同 buildDisplayList，保证最多显示 5 个独立项
        ArrayList displayList = new ArrayList();
        ArrayList extraList = new ArrayList();

        // With 1 pinned and 3 unpinned, remain is 4, so all four are shown and no extra entry is
        // added.
        if (pinnedAlbums.size() < 5) {
            displayList.addAll(pinnedAlbums);
            int remain = 5 - pinnedAlbums.size();
            if (unpinnedAlbums.size() > remain) {
                displayList.addAll(unpinnedAlbums.subList(0, remain));
                extraList.addAll(unpinnedAlbums.subList(remain, unpinnedAlbums.size()));
            } else {
                displayList.addAll(unpinnedAlbums);
            }
        } else {
            displayList.addAll(pinnedAlbums.subList(0, 5));
            extraList.addAll(pinnedAlbums.subList(5, pinnedAlbums.size()));
            extraList.addAll(unpinnedAlbums);
        }

        // 将额外相簿合并成一项并添加到显示列表
        int extraCount = extraList.size();
        if (extraCount == 1) {
            displayList.add(extraList.get(0));
        } else if (extraCount > 1) {
            AlbumItem firstExtra = (AlbumItem) extraList.get(0);
            ScanBatch packAlbum = new ScanBatch(firstExtra.albumName,
                    new AtomicInteger(0), new AtomicInteger(0));
            displayList.add(packAlbum);

            int idx = 0;
            ArrayList coverList = new ArrayList();
            Iterator it = extraList.iterator();
            while (it.hasNext()) {
                AlbumItem item = (AlbumItem) it.next();
                if (idx < 4) {
                    MediaItem cover = item.cover;
                    if (cover != null) {
                        coverList.add(cover);
                    }
                }
                String displayName = item.getDisplayName(context);
                StringBuffer logEntry = packAlbum.log.append(displayName);
                if (idx < extraCount - 1) {
                    logEntry.append(",");
                }
                idx++;
            }
            packAlbum.setItems(coverList);
            if (extraCount > 4) {
                packAlbum.taskCount = extraCount - 4;
            }
        }
        return displayList;
    }

    /**
     * 返回排在前 maxCount 个之后的剩余相簿（置顶优先）。
     *
     * @param maxCount    跳过的相簿数量
     * @param sortManager 排序管理器
     */
    public final ArrayList buildLimitedList(int maxCount, SortManager sortManager) {
        // Returns the albums that fall after the first maxCount places of the pinned-first order:
        // pinned sorted by SortOrderComparator(9), then unpinned in sortMediaList order.
        List albums = getMediaItems();
        int albumCount = albums.size();
        sortMediaList(albums, sortManager);

        ArrayList topAlbums = ((MediaDao2) appMediaDao).getTopAlbums();
        ArrayList pinnedAlbums = new ArrayList();
        ArrayList unpinnedAlbums = new ArrayList();
        int i = 0;
        while (i < albumCount) {
            AlbumItem album = (AlbumItem) getMediaItems().get(i);
            String albumPath = album.albumPath;
            if (albumPath != null && TextUtils.equals(albumPath, FeatureFlags.recycleBinDir)) {
                i++;
                continue;
            }

            album.pinned = true;
            boolean pinned = false;
            if (!topAlbums.isEmpty()) {
                int index = Collections.binarySearch(topAlbums, new TopAlbum(album.albumType));
                pinned = index >= 0;
                album.checked = pinned;
                if (pinned) {
                    album.lastTime = ((TopAlbum) topAlbums.get(index)).lastTime;
                    topAlbums.remove(index);
                }
            }
            if (pinned) {
                pinnedAlbums.add(album);
            } else {
                unpinnedAlbums.add(album);
            }
            i++;
        }

        ArrayList result = new ArrayList();
        if (!topAlbums.isEmpty()) {
            ((MediaDao2) appMediaDao).updateTopAlbums(topAlbums);
        }

        if (pinnedAlbums.size() > 1) {
            CollectionsKt.sortWith(pinnedAlbums, new SortOrderComparator(9));
        }

        // Example: maxCount 5, 2 pinned and 7 unpinned give needed 3, so the result is
        // unpinned[3..7), four albums; with 3 or fewer unpinned it is empty.
        if (pinnedAlbums.size() < maxCount) {
            int needed = maxCount - pinnedAlbums.size();
            if (unpinnedAlbums.size() > needed) {
                result.addAll(unpinnedAlbums.subList(needed, unpinnedAlbums.size()));
            }
        } else {
            // maxCount 0 reaches this branch and returns every pinned and unpinned album; a
            // negative maxCount also lands here and makes subList throw IndexOutOfBoundsException.
            result.addAll(pinnedAlbums.subList(maxCount, pinnedAlbums.size()));
            result.addAll(unpinnedAlbums);
        }
        return result;
    }

    /**
     * 获取相簿列表。
     * 该方法通过 GroupBuildLambda 阻塞执行，首次调用时按相簿 ID 构建分组数据。
     */
    public final List getMediaItems() {
        // Blocks the calling thread until GroupBuildLambda returns; the first call builds the
        // albums and later calls return the cached groups list.
        try {
            return (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new GroupBuildLambda(this, null));
        } catch (InterruptedException e) {
            // runBlocking can throw InterruptedException, which is rethrown unchecked as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }

    }

    /**
     * 构建带头部信息的相簿列表，用于相簿主页的直接显示。
     *
     * @param isHome      是否添加已删除媒体分组（影响头部内容）
     * @param sortManager 排序管理器
     */
    public final ArrayList buildWithHeaders(boolean isHome, SortManager sortManager) {
        // Passes isHome as includeTrash with favorites kept, so the home list gains the recently
        // deleted header, followed by the type-7 separator and the pinned-first album list.
        ArrayList resultList = new ArrayList();
        // 构建头部分组
        ArrayList headers = buildSectionHeaders(false, isHome);
        resultList.addAll(headers);
        resultList.add(new AlbumItem(7, null, null,
                new AtomicInteger(0), new AtomicInteger(0)));
        resultList.addAll(buildRecentList(sortManager));
        return resultList;
    }

    /**
     * 从 MediaStore 或数据库中查询已删除的媒体项。
     *
     * @param type 媒体类型（2 仅图片，4 仅视频，其他为所有）
     */
    public final ArrayList queryMediaList(int type) {
        ArrayList deletedList = new ArrayList();
        // The MediaStore branch lists trashed items directly. The other branch asks the DAO for
        // recycled items relative to a cutoff from TimeFormatter, computed separately for each
        // query.
        if (FeatureFlags.useMediaStore()) {
            // 从 MediaStore 查询已删除的媒体
            var resolver = contentResolver;
            if (type != 4) {
                deletedList.addAll(MediaHelper.getTrashedImagesAll(resolver));
            }
            if (type != 2) {
                deletedList.addAll(MediaHelper.getTrashedVideosAll(resolver));
            }
            Collections.sort(deletedList, MediaItem.DATE_SORTER.comparator());
        } else {
            // 从数据库查询截止时间之后的已删除项
            Object emptyList = Collections.emptyList();
            MediaDao dao = appMediaDao;
            Object deletedImages = emptyList;
            if (type != 4) {
                var timeFormatter = TimeFormatter.instance;
                long cutoffTime = TimeFormatter.getCutoffTime();
                deletedImages = ((MediaDao2) dao).getRecycledImages(cutoffTime);
            }
            Object deletedVideos = emptyList;
            if (type != 2) {
                var timeFormatter2 = TimeFormatter.instance;
                long cutoffTime2 = TimeFormatter.getCutoffTime();
                deletedVideos = ((MediaDao2) dao).getRecycledVideos(cutoffTime2);
            }
            deletedList.addAll((Collection) deletedImages);
            deletedList.addAll((Collection) deletedVideos);
            Collections.sort(deletedList, MediaItem.DATE_SORTER.comparator());
        }
        return deletedList;
    }

    /**
     * 构建相簿列表的头部分组项，包括：
     * - 全部（图片+视频）
     * - 视频
     * - 回收站路径对应的相簿
     * - （若不跳过收藏）收藏
     * - （若不跳过收藏且 includeTrash 为 true）最近删除
     * 各项的封面与计数基于当前媒体数据更新。
     *
     * @param skipFavorites 是否跳过收藏分组
     * @param includeTrash  是否包含“最近删除”分组
     */
    public final ArrayList<AlbumItem> buildSectionHeaders(boolean skipFavorites, boolean includeTrash) {
        // With videos present and includeTrash true, the order is [all media, video, recycle-bin
        // album, favorites, recently deleted]. Without media only favorites and recently deleted
        // can appear, and with skipFavorites true neither of those is added.
        ArrayList headers = new ArrayList();
        boolean hasItems = !allItems.isEmpty();

        if (hasItems) {
            // 全部媒体分组（无实际对应相簿，cover 为第一个媒体项）
            AbstractAlbumItem allGroup = new AlbumItem(1, "null", "null",
                    new AtomicInteger(imageItems.size()),
                    new AtomicInteger(videoItems.size()));
            // allItems is DATE_SORTER-sorted, so the all-media cover is its first item.
            allGroup.cover = (MediaItem) allItems.get(0);
            headers.add(0, allGroup);
            // Keys 1 and 2 share mediaIndex with bucket ids, and each call replaces the previous
            // group stored under them.
            mediaIndex.put(1, allGroup);

            // 视频分组（仅当有视频时添加）
            if (videoItems.size() > 0) {
                AbstractAlbumItem videoGroup = new AlbumItem(2, "null", "null",
                        new AtomicInteger(0),
                        new AtomicInteger(videoItems.size()));
                videoGroup.cover = (MediaItem) videoItems.get(0);
                headers.add(1, videoGroup);
                mediaIndex.put(2, videoGroup);
            }

            // 回收站路径对应的相簿
            List albums = getMediaItems();
            int albumCount = albums.size();
            AlbumItem deletedGroup = null;
            for (int i = 0; i < albumCount; i++) {
                AlbumItem album = (AlbumItem) getMediaItems().get(i);
                String albumPath = album.albumPath;
                if (albumPath != null && Intrinsics.areEqual(albumPath, FeatureFlags.recycleBinDir)) {
                    deletedGroup = album;
                }
            }
            if (deletedGroup != null) {
                headers.add(deletedGroup);
            }
        }

        // 收藏分组
        if (!skipFavorites) {
            ArrayList allFavorites = new ArrayList();
            List favImages = ((MediaDao2) appMediaDao).getFavoriteImages();
            List favVideos = ((MediaDao2) appMediaDao).getFavoriteVideos();
            AbstractAlbumItem favoriteGroup = new AlbumItem(3, "null", "null",
                    new AtomicInteger(favImages.size()),
                    new AtomicInteger(favVideos.size()));
            allFavorites.addAll(favImages);
            allFavorites.addAll(favVideos);
            Collections.sort(allFavorites, MediaItem.DATE_SORTER.comparator());
            if (!allFavorites.isEmpty()) {
                favoriteGroup.cover = (MediaItem) allFavorites.get(0);
            }
            headers.add(favoriteGroup);

            // 最近删除分组
            if (includeTrash) {
                int trashImageCount;
                // The MediaStore path fetches the full trashed lists only to take their sizes; the
                // DAO path counts rows directly.
                if (FeatureFlags.useMediaStore()) {
                    trashImageCount = MediaHelper.getTrashedImagesAll(contentResolver).size();
                } else {
                    var tf = TimeFormatter.instance;
                    long cutoff = TimeFormatter.getCutoffTime();
                    trashImageCount = ((MediaDao2) appMediaDao).countRecycledImages(cutoff);
                }
                int trashVideoCount;
                if (FeatureFlags.useMediaStore()) {
                    trashVideoCount = MediaHelper.getTrashedVideosAll(contentResolver).size();
                } else {
                    var tf2 = TimeFormatter.instance;
                    long cutoff = TimeFormatter.getCutoffTime();
                    trashVideoCount = ((MediaDao2) appMediaDao).countRecycledVideos(cutoff);
                }
                AlbumItem trashGroup = new AlbumItem(4, "null", "null",
                        new AtomicInteger(trashImageCount),
                        new AtomicInteger(trashVideoCount));
                headers.add(trashGroup);
            }
        }

        return headers;
    }

    /**
     * 对媒体列表进行二次排序，支持多种排序规则。
     */
    public final void sortMediaList(List list, SortManager sortManager) {
        // A null sortManager or a mode outside 1 to 4 leaves the list in its current order. Modes
        // 1 and 4 use MediaSortComparator kinds 0 and 1, and modes 2 and 3 use SortOrderComparator
        // 14 and 15.
        Integer sortMode = null;
        if (sortManager != null) {
            sortMode = sortManager.albumSortMode;
        }

        int sort = 0;
        if (sortMode != null && sortMode.intValue() == 1) {
            // 按显示名称排序（忽略大小写）
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new MediaSortComparator(this, 0));
            }
        } else if (sortMode != null && sortMode.intValue() == 2) {
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new SortOrderComparator(14));
            }
        } else if (sortMode != null && sortMode.intValue() == 3) {
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new SortOrderComparator(15));
            }
        } else if (sortMode != null && sortMode.intValue() == 4) {
            // 按显示名称长度排序
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new MediaSortComparator(this, 1));
            }
        }

        // 排序方向为 2 时倒序排列
        if (sortManager != null && sortManager.albumSortOrder == 2) {
            sort = 1;
        }
        // The reverse applies even when no sort ran, so mode null with albumSortOrder 2 reverses
        // the current order of the cached groups list.
        if (sort != 0) {
            Collections.reverse(list);
        }
    }

    // The names the media repository and the album loaders use for the queries above.

    /** The video items, the media of the video group (album id 2). */
    public final ArrayList getSecondaryItems() {
        // Returned directly, so changes by the caller show up in this manager's video list.
        return videoItems;
    }

    /** The media grouped by bucket id, filled by the album grouping. */
    public final ItemCache getBucketItems() {
        // Exposes the ids cache that GroupBuildLambda builds per-bucket lists from.
        return ids;
    }

    /** The recycle-bin and clean-up groups builder. */
    public final AlbumBuilder getTrashDao() {
        return cleanProcessor;
    }

    public final List loadMediaItems() {
        return getMediaItems();
    }

    public final ArrayList queryByType(int type) {
        return queryMediaList(type);
    }

    public final ArrayList queryByParent(int type) {
        // Despite the name, returns the DAO favorites filtered by type through loadMediaFromDao.
        return loadMediaFromDao(type);
    }

    @SuppressWarnings("unchecked")
    public final ArrayList<MediaItem> getBucketList(int bucketId, int type) {
        // filterByBucket only adds MediaItem instances, so this cast matches the list contents.
        return (ArrayList<MediaItem>) filterByBucket(bucketId, type);
    }

    public final ArrayList query(int bucketId, int type) {
        return filterByBucket(bucketId, type);
    }
}

