/*
 * Groups the manager's media into albums inside a blocking coroutine that
 * MediaListManager.getMediaItems starts. The first run walks the date-sorted allItems and creates
 * one AlbumItem per bucket id, stored in both groups and mediaIndex. It also sets each album's
 * cover, its image and video counts and its size total. Later runs find groups non-empty and
 * return it unchanged, so groups doubles as the cache.
 */
package app.gallery;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;

import app.media4.AlbumItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;

import collection.ItemCache;
import collection.SortedItemList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GroupBuildLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final MediaListManager manager;

    public GroupBuildLambda(MediaListManager mediaListManager, Continuation completion) {
        super(2, completion);
        this.manager = mediaListManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {

        return new GroupBuildLambda(this.manager, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Object> obj2) {
        return ((GroupBuildLambda) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaListManager manager = this.manager;
        int size = manager.groups.size();
        ArrayList groups = manager.groups;
        // If allItems is empty, groups stays empty, so every later call repeats this check instead
        // of getting a cached result.
        if (size == 0) {
            // 首次调用时按相簿 ID 分组：组内有序插入，并更新各相簿的统计
            ArrayList allItems = manager.allItems;
            int itemCount = allItems.size();
            for (int index = 0; index < itemCount; index++) {
                MediaItem item = (MediaItem) allItems.get(index);
                if (item != null) {
                    int bucketId = item.bucketId;
                    Integer key = new Integer(bucketId);
                    ItemCache ids = manager.ids;
                    SortedItemList bucketItems = new SortedItemList(ids, key);
                    SparseArray mediaIndex = manager.mediaIndex;
                    AlbumItem album = (AlbumItem) mediaIndex.get(bucketId);
                    if (album == null) {
                        album = new AlbumItem(item);
                        album.dateAdded = item.dateAdded;
                        album.dateTaken = item.dateTaken;
                        album.dateModified = item.dateModified;
                        groups.add(album);
                        mediaIndex.put(bucketId, album);
                    }
                    // binarySearch returns -(insertion point) - 1 when no equal item exists, so -3
                    // gives insertAt 2. An item that compares equal to one already in the bucket
                    // gives a non-negative index and is skipped: it is not inserted, counted or
                    // added to the size.
                    int position = Collections.binarySearch(bucketItems, item, MediaItem.DATE_SORTER.comparator());
                    if (position < 0) {
                        int insertAt = Math.abs(position) - 1;
                        bucketItems.add(insertAt, item);
                        // Index 0 is first in DATE_SORTER order, so the cover follows whichever
                        // item of the bucket sorts first so far.
                        if (insertAt == 0) {
                            album.cover = item;
                        }
                        if (item instanceof ImageItem) {
                            album.imageCount.incrementAndGet();
                        } else if (item instanceof VideoItem) {
                            album.videoCount.incrementAndGet();
                        }
                        // Sizes are added as absolute values, so a negative size still adds its
                        // magnitude.
                        album.dateAdded2 += (long) Math.abs(item.size);

                    }
                }
            }
        }
        // The same groups object is returned every time, so a caller that sorts it reorders the
        // cached list for later calls.
        return groups;
    }
}
