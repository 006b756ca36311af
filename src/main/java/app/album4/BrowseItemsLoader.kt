/*
 * Builds one ordered list for a browse screen from the repository's query helper, with the integer
 * mode choosing the list's shape. Each call gets a helper from host.repository and reads its album
 * list, image, video and combined media lists, index map and DAOs once. A single when branch then
 * builds and returns the result, and unknown modes get an empty list. Several branches share one
 * pinning pass: albums whose albumType is found by binary search in the DAO's top-album list are
 * marked checked, take that entry's lastTime and are removed from the search list, and some
 * branches write the leftovers back through updateTopAlbums. BrowseItemsLoader wraps the function
 * as a suspend lambda that ignores its scope.
 */
package app.album4

import android.text.TextUtils
import comparators.AlbumComparator
import app.db.adapter.MediaDao2
import app.media3.MediaHelper
import app.media4.AlbumItem
import app.media4.MediaItem
import app.media4.ScanBatch
import app.media4.TopAlbum
import app.media.sort.SortManager
import config.FeatureFlags
import app.format.TimeFormatter
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Load items for the browser based on mode code
 */
suspend fun loadBrowseItems(host: MediaManager, mode: Int, limit: Int, sortOrder: SortManager): Any {
    val repo = host.repository
    // Every reference below is read from this one helper before the when, so all branches share
    // the same lists and DAOs; the sorting branches pass helper.mediaItems itself to sortMediaList
    // and ignore any return value.
    val helper = repo.createQueryHelper()

    val mediaIndex = helper.mediaIndex
    val allImages = helper.imageItems
    val allVideos = helper.videoItems
    val allMedia = helper.allItems
    val resolver = helper.contentResolver
    val trashDao = helper.trashDao
    val dao = helper.appMediaDao

    when (mode) {
        0 -> {
            return helper.buildSectionHeaders(false, true)
        }

        1 -> {
            // Eligible albums are all except the one whose path equals
            // FeatureFlags.primaryAlbumPath; a null path never matches, so such albums are
            // eligible.
            val topItems = mutableListOf<AlbumItem>()
            val otherItems = mutableListOf<AlbumItem>()

            for (i in 0 until helper.mediaItems.size) {
                val album = helper.mediaItems[i] as AlbumItem
                val path = album.albumPath
                if (path != null && path == FeatureFlags.primaryAlbumPath) continue
                if (topItems.size < 5) {
                    topItems.add(album)
                } else {
                    otherItems.add(album)
                }
            }

            if (otherItems.size > 0) {
                // Added only when at least one eligible album falls past the first five, and named
                // after the first of those albums, with both counters at zero; e.g. eight eligible
                // albums give five albums plus this entry, while exactly five give no entry.
                val folder = AlbumItem(5, otherItems[0].albumName, "null", AtomicInteger(0), AtomicInteger(0))
                topItems.add(folder)
            }
            return topItems
        }

        2 -> {
            // Uses the same eligibility test as mode 1, so the two modes split the same albums:
            // mode 1 gets the first five, this branch gets the rest in the same order.
            val topItems = mutableListOf<AlbumItem>()
            // The first five eligible albums are skipped, the rest are returned
            var skipped = 0
            for (i in 0 until helper.mediaItems.size) {
                val album = helper.mediaItems[i] as AlbumItem
                val path = album.albumPath
                if (path != null && path == FeatureFlags.primaryAlbumPath) continue
                if (skipped < 5) {
                    skipped++
                    continue
                }
                topItems.add(album)
            }
            return topItems
        }

        3 -> {
            helper.sortMediaList(helper.mediaItems, sortOrder)
            // The list returned is the same helper.mediaItems object that was just passed to
            // sortMediaList.
            return helper.mediaItems
        }

        4 -> {
            // Modes 4 through 9 only delegate to the helper; they differ in the builder used, the
            // count passed to buildLimitedList and whether the sort order or null is passed.
            return helper.buildDisplayList(sortOrder)
        }

        5 -> {
            return helper.buildLimitedList(0, sortOrder)
        }

        6 -> {
            return helper.buildDisplayList(null)
        }

        7 -> {
            return helper.buildLimitedList(5, null)
        }

        8 -> {
            return helper.buildWithHeaders(true, sortOrder)
        }

        9 -> {
            return helper.buildLimitedList(0, sortOrder)
        }

        10 -> {
            // The header list is built with false and the sort order, and four fixed entries are
            // appended after it.
            val result = helper.buildWithHeaders(false, sortOrder)

            // The flag is read separately for images and videos; one path takes the size of the
            // full trashed list from the content resolver, the other asks the DAO to count
            // recycled items for the current time from TimeFormatter.now().
            val imgCount = if (FeatureFlags.useResolverQuery()) {
                MediaHelper.getTrashedImagesAll(resolver).size
            } else {
                val time = TimeFormatter.now()
                (dao as MediaDao2).countRecycledImages(time)
            }
            val vidCount = if (FeatureFlags.useResolverQuery()) {
                MediaHelper.getTrashedVideosAll(resolver).size
            } else {
                val time = TimeFormatter.now()
                (dao as MediaDao2).countRecycledVideos(time)
            }

            result.add(AlbumItem(19, null, null, AtomicInteger(0), AtomicInteger(0)))
            result.add(AlbumItem(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
            result.add(AlbumItem(4, "null", "null", AtomicInteger(imgCount), AtomicInteger(vidCount)))

            val dupItem = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
            val group = trashDao.allGroup
            val fileSize = group.totalFileSize
            // albumPath here holds a size label, formatted string followed by unit, set only when
            // the group's total size is nonzero; otherwise it keeps the "null" string passed to
            // the constructor.
            if (fileSize != 0L) {
                dupItem.albumPath = "${group.fileSizeStr}${group.unit}"
            }
            result.add(dupItem)

            return result
        }

        11 -> {
            // The result is built in three parts: fixed media entries, one type 16 entry, then at
            // most six album rows followed by three fixed entries.
            val topSection = mutableListOf<Any>()
            val bottomSection = mutableListOf<AlbumItem>()

            // With no media at all, the fixed media entries are skipped and the primary and
            // secondary path albums are left out of this mode's result.
            if (allMedia.isNotEmpty()) {
                val allMediaItem = AlbumItem(1, "null", "null",
                    AtomicInteger(allImages.size), AtomicInteger(allVideos.size))
                // Requires the first element of allMedia to be a MediaItem, since it is cast
                // before becoming the cover.
                allMediaItem.cover = allMedia[0] as MediaItem
                bottomSection.add(allMediaItem)
                // The same instance is stored under key 1 in mediaIndex, so later lookups by that
                // key see this entry.
                mediaIndex.put(1, allMediaItem)

                if (allVideos.size > 0) {
                    val videosAlbum = AlbumItem(2, "null", "null",
                        AtomicInteger(0), AtomicInteger(allVideos.size))
                    videosAlbum.cover = allVideos[0] as MediaItem
                    bottomSection.add(videosAlbum)
                    mediaIndex.put(2, videosAlbum)
                }

                // Primary: last album on the primary path; secondary: first album on the secondary path
                var primaryAlbumFromItems: AlbumItem? = null
                var secondaryAlbum: AlbumItem? = null

                // Albums with a null path are skipped before any comparison.
                for (i in 0 until helper.mediaItems.size) {
                    val album = helper.mediaItems[i] as AlbumItem
                    val path = album.albumPath ?: continue

                    if (path == FeatureFlags.primaryAlbumPath) {
                        primaryAlbumFromItems = album
                    } else if (primaryAlbumFromItems == null && TextUtils.equals(path, FeatureFlags.primaryAlbumPath)) {
                        primaryAlbumFromItems = album
                    } else if (secondaryAlbum == null && TextUtils.equals(path, FeatureFlags.secondaryAlbumPath)) {
                        secondaryAlbum = album
                    }
                }

                if (primaryAlbumFromItems != null) {
                    // The primary album is inserted ahead of the all-media entry, while the
                    // secondary album goes after the videos entry.
                    bottomSection.add(0, primaryAlbumFromItems)
                }

                if (secondaryAlbum != null) {
                    bottomSection.add(secondaryAlbum)
                }

                val mediaDao = dao as MediaDao2
                val favImages = mediaDao.favoriteImages
                val favVideos = mediaDao.favoriteVideos
                val favAlbum = AlbumItem(3, "null", "null",
                    AtomicInteger(favImages.size), AtomicInteger(favVideos.size))
                val favItems = ArrayList<MediaItem>()
                favItems.addAll(favImages)
                favItems.addAll(favVideos)
                // Images and videos are merged and sorted by DATE_SORTER so the first element
                // becomes the cover; the entry is added even when both lists are empty, and then
                // its cover stays unset.
                Collections.sort(favItems, MediaItem.DATE_SORTER.comparator())
                if (!favItems.isEmpty()) {
                    favAlbum.cover = favItems[0]
                }
                bottomSection.add(favAlbum)
            }

            topSection.addAll(bottomSection)
            topSection.add(AlbumItem(16, null, null, AtomicInteger(0), AtomicInteger(0)))

            // Sorting before the pinning pass means regularList keeps the sort order, while
            // pinnedList is sorted again afterwards by AlbumComparator.
            helper.sortMediaList(helper.mediaItems, sortOrder)
            val mediaCount = helper.mediaItems.size
            val d = dao as MediaDao2
            val trustedLabels = d.getTopAlbums()
            val pinnedList = mutableListOf<AlbumItem>()
            val regularList = mutableListOf<AlbumItem>()

            for (i in 0 until mediaCount) {
                val album = helper.mediaItems[i] as AlbumItem
                val path = album.albumPath
                // Albums on the primary or secondary path are excluded here; every other album
                // gets pinned = true whether or not it is found in the top-album list.
                if (path != null &&
                    (TextUtils.equals(path, FeatureFlags.secondaryAlbumPath) ||
                     TextUtils.equals(path, FeatureFlags.primaryAlbumPath))) continue

                album.pinned = true
                var isTrusted = false

                if (!trustedLabels.isEmpty()) {
                    // Binary search needs trustedLabels sorted in TopAlbum's own order. A hit is
                    // removed, so each stored entry matches at most one album. Example: labels for
                    // types 3, 7 and 9 with albums of types 7 and 12 pin the type 7 album with
                    // that lastTime, send 12 to regularList and leave 3 and 9. When the list is
                    // empty, checked is not touched.
                    val idx = Collections.binarySearch(trustedLabels, TopAlbum(album.albumType))
                    isTrusted = idx >= 0
                    album.checked = isTrusted
                    if (isTrusted) {
                        album.lastTime = trustedLabels[idx].lastTime
                        trustedLabels.removeAt(idx)
                    }
                }

                if (isTrusted) pinnedList.add(album) else regularList.add(album)
            }

            if (!trustedLabels.isEmpty()) {
                // Only entries that matched no album in this pass reach updateTopAlbums.
                d.updateTopAlbums(trustedLabels)
            }

            if (pinnedList.size > 1) {
                pinnedList.sortWith(AlbumComparator(10))
            }

            // At most five entries are shown directly, the rest go to the overflow list
            val finalPinned = mutableListOf<Any>()
            val overflow = mutableListOf<AlbumItem>()

            // Example: 2 pinned and 6 regular give remaining 3, so five rows show and 3 regular
            // albums overflow; with 7 pinned, the first 5 pinned show and overflow gets the other
            // 2 pinned plus every regular album.
            if (pinnedList.size < 5) {
                finalPinned.addAll(pinnedList)
                val remaining = 5 - pinnedList.size
                if (regularList.size > remaining) {
                    finalPinned.addAll(regularList.subList(0, remaining))
                    overflow.addAll(regularList.subList(remaining, regularList.size))
                } else {
                    finalPinned.addAll(regularList)
                }
            } else {
                finalPinned.addAll(pinnedList.subList(0, 5))
                overflow.addAll(pinnedList.subList(5, pinnedList.size))
                overflow.addAll(regularList)
            }

            // Collapse the overflow into one grouped entry
            val emptyCount = overflow.size
            // A single overflow album is shown as itself rather than grouped.
            if (emptyCount == 1) {
                finalPinned.add(overflow[0])
            } else if (overflow.size > 1) {
                // The grouped entry is named after the first overflow album and its first counter
                // holds the overflow count.
                val collapsed = ScanBatch(overflow[0].albumName, AtomicInteger(emptyCount), AtomicInteger(0))
                finalPinned.add(collapsed)

                val covers = ArrayList<MediaItem>()
                var idx = 0
                val log = collapsed.log
                for (album in overflow) {
                    // Covers come only from the first four overflow albums and null covers are
                    // skipped, so fewer than four may be collected.
                    if (idx < 4) {
                        val cover = album.cover
                        if (cover != null) {
                            covers.add(cover)
                        }
                    }
                    // Every overflow album's display name goes into the log, with commas between
                    // names and none after the last; e.g. three albums give "A,B,C".
                    val label = album.getDisplayName(helper.context)
                    val sb = log.append(label)
                    if (idx < emptyCount - 1) {
                        sb.append(",")
                    }
                    idx++
                }
                collapsed.setItems(covers)
                // taskCount is the number of albums beyond the four cover slots, e.g. 7 overflow
                // albums give 3; with four or fewer it is not set.
                if (emptyCount > 4) {
                    collapsed.taskCount = emptyCount - 4
                }
            }

            finalPinned.add(AlbumItem(19, null, null, AtomicInteger(0), AtomicInteger(0)))

            // Same two trash counts as mode 10, chosen by the same flag.
            val trashImgCount = if (FeatureFlags.useResolverQuery()) {
                MediaHelper.getTrashedImagesAll(resolver).size
            } else {
                val time = TimeFormatter.now()
                d.countRecycledImages(time)
            }
            val trashVidCount = if (FeatureFlags.useResolverQuery()) {
                MediaHelper.getTrashedVideosAll(resolver).size
            } else {
                val time = TimeFormatter.now()
                d.countRecycledVideos(time)
            }
            finalPinned.add(AlbumItem(4, "null", "null", AtomicInteger(trashImgCount), AtomicInteger(trashVidCount)))

            // Same size-labelled entry as mode 10, appended last.
            val dupEntry = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
            val dupGroup = trashDao.allGroup
            if (dupGroup.totalFileSize != 0L) {
                dupEntry.albumPath = "${dupGroup.fileSizeStr}${dupGroup.unit}"
            }
            finalPinned.add(dupEntry)

            topSection.addAll(finalPinned)
            return topSection
        }

        12 -> {
            val mediaCount = helper.mediaItems.size
            helper.sortMediaList(helper.mediaItems, sortOrder)
            val d = dao as MediaDao2
            // Same pinning pass and path exclusion as mode 11, but with no fixed entries and no
            // five-row limit: checked albums sorted by AlbumComparator(11) come first, then the
            // rest in the sort order.
            val trustedLabels = d.getTopAlbums()
            val pinnedList = mutableListOf<AlbumItem>()
            val regularList = mutableListOf<AlbumItem>()

            for (i in 0 until mediaCount) {
                val album = helper.mediaItems[i] as AlbumItem
                val path = album.albumPath
                if (path != null &&
                    (TextUtils.equals(path, FeatureFlags.secondaryAlbumPath) ||
                     TextUtils.equals(path, FeatureFlags.primaryAlbumPath))) continue

                album.pinned = true
                var isTrusted = false

                if (!trustedLabels.isEmpty()) {
                    val idx = Collections.binarySearch(trustedLabels, TopAlbum(album.albumType))
                    isTrusted = idx >= 0
                    album.checked = isTrusted
                    if (isTrusted) {
                        album.lastTime = trustedLabels[idx].lastTime
                        trustedLabels.removeAt(idx)
                    }
                }

                if (isTrusted) pinnedList.add(album) else regularList.add(album)
            }

            if (!trustedLabels.isEmpty()) {
                d.updateTopAlbums(trustedLabels)
            }

            if (pinnedList.size > 1) {
                pinnedList.sortWith(AlbumComparator(11))
            }

            val all = mutableListOf<Any>()
            all.addAll(pinnedList)
            all.addAll(regularList)
            return all
        }

        13 -> {
            val topItems = mutableListOf<Any>()

            // The label is set after the entry is added, which still shows in the list because the
            // list holds the same object.
            val dupEntry = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
            topItems.add(dupEntry)
            val dupGroup = helper.trashDao.allGroup
            if (dupGroup.totalFileSize != 0L) {
                dupEntry.albumPath = "${dupGroup.fileSizeStr}${dupGroup.unit}"
            }
            topItems.add(AlbumItem(4, "null", "null", AtomicInteger(0), AtomicInteger(0)))
            topItems.add(AlbumItem(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
            topItems.add(AlbumItem(6, "null", "null", AtomicInteger(0), AtomicInteger(0)))

            val d = dao as MediaDao2
            val trustedLabels = d.getTopAlbums()
            val pinnedList = mutableListOf<AlbumItem>()
            val regularList = mutableListOf<AlbumItem>()

            // Unlike modes 11 and 12, no album is excluded by path here, and leftover top-album
            // entries are not passed to updateTopAlbums.
            for (album in (helper.mediaItems as List<AlbumItem>)) {
                album.pinned = true
                var isTrusted = false

                if (!trustedLabels.isEmpty()) {
                    val idx = Collections.binarySearch(trustedLabels, TopAlbum(album.albumType))
                    isTrusted = idx >= 0
                    album.checked = isTrusted
                    if (isTrusted) {
                        album.lastTime = trustedLabels[idx].lastTime
                        trustedLabels.removeAt(idx)
                    }
                }

                if (isTrusted) pinnedList.add(album) else regularList.add(album)
            }

            val favItems = helper.loadMediaFromDao(1)
            // The extra entry exists only when loadMediaFromDao(1) returns items; its first
            // counter is the item count, and dateAdded2 gains the sum of item sizes, e.g. sizes
            // 100 and 250 add 350.
            if (favItems.size > 0) {
                val favAlbum = AlbumItem(3, "null", "null",
                    AtomicInteger(favItems.size), AtomicInteger(0))

                for (item in favItems) {
                    favAlbum.dateAdded2 += item.size
                }
                favAlbum.pinned = true
                favAlbum.cover = favItems[0]
                favAlbum.dateTaken = favItems[0].dateTaken

                // This entry's pinning comes from a separate getTopAlbum(3) lookup rather than the
                // binary search above, taking lastTime from that result.
                val topFav = d.getTopAlbum(3)
                if (topFav != null) {
                    favAlbum.checked = true
                    favAlbum.lastTime = topFav.lastTime
                    pinnedList.add(favAlbum)
                } else {
                    regularList.add(favAlbum)
                }
            }

            // Sorting happens after the extra entry may have joined regularList, so it takes its
            // place by the sort order.
            helper.sortMediaList(regularList, sortOrder)
            if (pinnedList.size > 1) {
                pinnedList.sortWith(AlbumComparator(12))
            }

            // Pinned entries go right after the four fixed entries
            topItems.addAll(4, pinnedList)
            topItems.addAll(regularList)
            return topItems
        }

        14 -> {
            val pinned = mutableListOf<AlbumItem>()
            val regular = mutableListOf<AlbumItem>()

            // Primary-path albums are inserted at index 0, so with several matches the last one
            // comes first; only the other albums get pinned = true and are sorted.
            for (item in (helper.mediaItems as List<AlbumItem>)) {
                val path = item.albumPath
                if (path != null && path == FeatureFlags.primaryAlbumPath) {
                    pinned.add(0, item)
                } else {
                    item.pinned = true
                    regular.add(item)
                }
            }

            helper.sortMediaList(regular, sortOrder)
            pinned.addAll(regular)
            return pinned
        }

        15 -> {
            val itemDate = mutableListOf<AlbumItem>()
            // Starts with the same headers as mode 0, then adds the size-labelled entry, a type 7
            // entry and the recent list built with the sort order.
            itemDate.addAll(helper.buildSectionHeaders(false, true))

            val dupEntry = AlbumItem(18, "null", "null", AtomicInteger(0), AtomicInteger(0))
            val dupGroup = helper.trashDao.allGroup
            if (dupGroup.totalFileSize != 0L) {
                dupEntry.albumPath = "${dupGroup.fileSizeStr}${dupGroup.unit}"
            }
            itemDate.add(dupEntry)
            itemDate.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))

            val recentItems = helper.buildRecentList(sortOrder)
            itemDate.addAll(recentItems)
            return itemDate
        }

        16 -> {
            val recentItems = mutableListOf<AlbumItem>()

            // Indices 0 and 1 hold the all-media and videos entries; the last primary-path album
            // found in the loop is appended after them.
            if (allMedia.isNotEmpty()) {
                val mainItem = AlbumItem(1, "null", "null",
                    AtomicInteger(allImages.size), AtomicInteger(allVideos.size))
                mainItem.cover = allMedia[0] as MediaItem
                recentItems.add(0, mainItem)
                mediaIndex.put(1, mainItem)

                if (allVideos.size > 0) {
                    val videosItem = AlbumItem(2, "null", "null",
                        AtomicInteger(0), AtomicInteger(allVideos.size))
                    videosItem.cover = allVideos[0] as MediaItem
                    recentItems.add(1, videosItem)
                    mediaIndex.put(2, videosItem)
                }

                var primaryFromMedia: AlbumItem? = null
                for (i in 0 until helper.mediaItems.size) {
                    val album = helper.mediaItems[i] as AlbumItem
                    val path = album.albumPath
                    if (path != null && path == FeatureFlags.primaryAlbumPath) {
                        primaryFromMedia = album
                    }
                }
                if (primaryFromMedia != null) {
                    recentItems.add(primaryFromMedia)
                }
            }

            // The type 7 entry and the recent list built without a sort order are added whether or
            // not any media exists.
            recentItems.add(AlbumItem(7, null, null, AtomicInteger(0), AtomicInteger(0)))

            recentItems.addAll(helper.buildRecentList(null))

            return recentItems
        }

        17 -> {
            // Final order: main entry, videos entry if any, pinned albums in reversed
            // AlbumComparator(13) order, unchecked primary album, unchecked secondary album, then
            // the remaining albums in helper order; with no media the result is empty.
            val recentItems = mutableListOf<AlbumItem>()

            if (allMedia.isNotEmpty()) {
                val mainItem = AlbumItem(1, null, null,
                    AtomicInteger(allImages.size), AtomicInteger(allVideos.size))
                mainItem.cover = allMedia[0] as MediaItem
                // Unlike the other modes, the main and videos entries are created with checked =
                // true.
                mainItem.checked = true
                mediaIndex.put(1, mainItem)

                var videosItem: AlbumItem? = null
                if (allVideos.isNotEmpty()) {
                    val item = AlbumItem(2, "null", "null",
                        AtomicInteger(0), AtomicInteger(allVideos.size))
                    item.cover = allVideos[0] as MediaItem
                    item.checked = true
                    mediaIndex.put(2, item)
                    videosItem = item
                }

                val d = dao as MediaDao2
                val trustedLabels = d.getTopAlbums()
                val pinnedItems = mutableListOf<AlbumItem>()
                var primaryFromMedia: AlbumItem? = null
                var secondaryFromMedia: AlbumItem? = null

                for (item in (helper.mediaItems as List<AlbumItem>)) {
                    var isTrusted = false
                    if (!trustedLabels.isEmpty()) {
                        val idx = Collections.binarySearch(trustedLabels, TopAlbum(item.albumType))
                        isTrusted = idx >= 0
                        item.checked = isTrusted
                        if (isTrusted) {
                            item.lastTime = trustedLabels[idx].lastTime
                            trustedLabels.removeAt(idx)
                        }
                    }

                    // The binary search runs before this path check, so primary and secondary
                    // albums also consume their top-album entries and get their checked flag set.
                    val path = item.albumPath
                    if (path != null) {
                        if (primaryFromMedia == null && TextUtils.equals(path, FeatureFlags.primaryAlbumPath)) {
                            primaryFromMedia = item
                            continue
                        }
                        if (secondaryFromMedia == null && TextUtils.equals(path, FeatureFlags.secondaryAlbumPath)) {
                            secondaryFromMedia = item
                            continue
                        }
                    }

                    if (isTrusted) {
                        pinnedItems.add(item)
                    } else {
                        recentItems.add(item)
                    }
                }

                if (secondaryFromMedia != null) {
                    // The checked flag read here is the one left by the pass above, so a matched
                    // secondary album joins the pinned block.
                    if (secondaryFromMedia.checked) {
                        pinnedItems.add(secondaryFromMedia)
                    } else {
                        recentItems.add(0, secondaryFromMedia)
                    }
                }

                if (primaryFromMedia != null) {
                    if (primaryFromMedia.checked) {
                        pinnedItems.add(primaryFromMedia)
                    } else {
                        recentItems.add(0, primaryFromMedia)
                    }
                }

                if (!trustedLabels.isEmpty()) {
                    d.updateTopAlbums(trustedLabels)
                }

                if (!pinnedItems.isEmpty()) {
                    if (pinnedItems.size > 1) {
                        pinnedItems.sortWith(AlbumComparator(13))
                    }
                    // Reversing after the sort puts the comparator's last element first in the
                    // result.
                    Collections.reverse(pinnedItems)
                    recentItems.addAll(0, pinnedItems)
                }

                if (videosItem != null) {
                    recentItems.add(0, videosItem)
                }
                // Inserting at index 0 after the videos entry makes the main entry the first
                // element.
                recentItems.add(0, mainItem)
            }
            return recentItems
        }

        else -> {
            // Any other mode value, including negatives, gives an empty list rather than an error.
            return ArrayList<Any>()
        }
    }
}

/**
 * The job as a class, so callers can hand it to withContext or launch; completion is unused.
 */
class BrowseItemsLoader(private val manager: MediaManager, private val mode: Int, private val limit: Int, private val sortOrder: SortManager, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any {
    /**
     * Each call reruns loadBrowseItems with the values captured at construction, so one instance
     * can be invoked more than once.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = loadBrowseItems(manager, mode, limit, sortOrder)
}
