/*
 * Reconciles the scanned image list held in repo.imageList with the image rows stored through
 * MediaDao2, while holding the ScanBatch's monitor. With no stored rows it inserts the whole scan
 * in one transaction. Otherwise it matches each scanned item to a stored row, carries the stored
 * user fields onto the scanned item, and collects inserts, changed rows, removals and featured-row
 * rewrites, then writes them in a fixed order. The scanned list is returned with its matched items
 * changed in place. run executes the body directly; combine does so on a fresh instance bound to a
 * continuation.
 */
package app.media.geo;

import android.text.TextUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.adapter.MediaDao2;
import app.format.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.media.scan.ScanBatch;
import app.media4.ExtraTextMediaItem;
import app.media4.ImageItem;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import app.transform2.Combiner;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ImageSyncAction extends SuspendLambda implements Combiner {
    public final MediaRepository repository;

    public ImageSyncAction(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    /** The job as PreloadDataJob runs it: the body at once, on the caller's coroutine. */
    public ImageSyncAction(MediaRepository repository) {
        this(repository, null);
    }

    /**
     * Runs the body on the caller's thread and returns the repository's image list.
     */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        return new ImageSyncAction(repository, completion);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((ImageSyncAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final MediaRepository repo = repository;
        ScanBatch helper = repo.cursorLoader;
        List<ImageItem> data = (List) repo.imageList;
        // Every read and write below runs under the helper's monitor, so two syncs that share this
        // ScanBatch cannot interleave.
        synchronized (helper) {
            Intrinsics.checkNotNullParameter(data, "data");
            helper.closed = false;
            long start = System.currentTimeMillis();
            // When active is set, release runs before the query and the stored name fields are not
            // carried over. Otherwise release runs after matching. On the general path it runs
            // exactly once either way.
            if (helper.active) {
                helper.release();
            }
            List<ImageItem> cached = ((MediaDao2) helper.owner).getPublicImages();
            // The timing messages go only through a not-null check, so their cost is building the
            // string.
            Intrinsics.checkNotNullParameter("ImageMediaStoreProcess.QueryTime ---> " + (System.currentTimeMillis() - start), "msg");
            // An empty table is treated as a first run: release, insert the whole scan in one
            // transaction, and return early. No matching, removal or featured work happens on this
            // path.
            if (cached.isEmpty()) {
                helper.release();
                MediaDao2 dao = (MediaDao2) helper.owner;
                RoomDatabase db = dao.database;
                // setTransactionSuccessful is reached only if insert does not throw, so a failed
                // insert is rolled back when endTransaction runs in finally.
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    dao.imageInserter.insert(data);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                Intrinsics.checkNotNullParameter("ImageMediaStoreProcess.insertAll ---> " + (System.currentTimeMillis() - start), "msg");
                return data;
            }
            // The stored rows are sorted once before the loop, and every binary search below works
            // on this order.
            Collections.sort(cached, helper.sortComparator);
            // stillThere[i] records whether sorted stored row i was matched by some scanned item.
            // It is indexed by position after the sort, so it must be created after the sort.
            boolean[] stillThere = new boolean[cached.size()];
            List insert = new ArrayList();
            List delete = new ArrayList();
            List update = new ArrayList();
            List featured = new ArrayList();
            ListIterator iterator = data.listIterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                ImageItem item = (ImageItem) next;
                Intrinsics.checkNotNullParameter(item, "item");
                // binarySearch needs cached ordered by searchComparator, or the match is
                // undefined. A scanned item with no stored row is inserted.
                int match = Collections.binarySearch(cached, item, helper.searchComparator);
                ImageItem matched = match >= 0 ? (ImageItem) cached.get(match) : null;
                ImageItem old = matched;
                if (old == null) {
                    insert.add(item);
                } else {
                    // If two scanned items match the same stored row, both mark the same slot and
                    // neither is inserted.
                    stillThere[match] = true;
                }
                if (old != null) {
                    // User-set values from the stored row replace the scanned ones, so favourite,
                    // flags, location, secondary and tertiary paths, extras and tag survive a
                    // rescan.
                    item.isFavorite = old.isFavorite;
                    item.flags = old.flags;
                    item.longitude = old.longitude;
                    item.latitude = old.latitude;
                    item.secondaryPath = old.secondaryPath;
                    item.tertiaryPath = old.tertiaryPath;
                    item.extra1 = old.extra1;
                    item.extra2 = old.extra2;
                    item.extra3 = old.extra3;
                    item.tag = old.tag;
                    // Signature and name fields come from storage only when active is clear and
                    // dateTaken is unchanged. For example, if dateTaken moves from 1000 to 2000,
                    // the scanned fileName and signature stand.
                    if (!helper.active && item.dateTaken == old.dateTaken) {
                        item.signature = old.signature;
                        item.folderName = old.folderName;
                        item.extension = old.extension;
                        item.fileName = old.fileName;
                    }
                    // Compared after the copy-over, so only items that still differ from their
                    // stored row are handed to updateImages.
                    if (!Intrinsics.areEqual(old, item)) {
                        // Despite its name, delete collects the changed items that updateImages
                        // writes.
                        delete.add(item);
                        MediaDao2 dao2 = (MediaDao2) helper.owner;
                        int id = item.mediaId;
                        // Any featured row for this mediaId is queued for deletion. It is rebuilt
                        // from the scanned item only when its text still matches the new
                        // signature.
                        ExtraTextMediaItem fav = dao2.getFeaturedImage(id);
                        if (fav != null) {
                            featured.add(fav);
                            // A null text or signature falls back to dateTaken formatted by
                            // TimeFormatter. For example, a featured row with null text and an
                            // item with a null signature and the same dateTaken give equal
                            // strings. The scanned item's signature is then set to that value.
                            String oldSig = fav.extraText != null ? fav.extraText : TimeFormatter.formatter.format(fav.dateTaken);
                            String newSig = item.signature != null ? item.signature : TimeFormatter.formatter.format(item.dateTaken);
                            item.signature = newSig;
                            // TextUtils.equals treats two nulls as equal. The rebuilt row keeps
                            // the old text.
                            if (TextUtils.equals(oldSig, newSig)) {
                                ExtraTextMediaItem updated = new ExtraTextMediaItem(item);
                                updated.extraText = oldSig;
                                update.add(updated);
                            }
                        }
                    }
                }
            }
            Intrinsics.checkNotNullParameter("ImageMediaStoreProcess.update media store item ---> " +
                    (System.currentTimeMillis() - start), "msg");
            // This is the after-matching release for the case where active was clear at the start.
            if (!helper.active) {
                helper.release();
            }
            // Writes run in this order: changed rows, removals, inserts, featured deletions,
            // featured inserts. Featured rows are deleted before the rebuilt ones are inserted, so
            // a kept row is written after its old copy is gone.
            if (delete.size() > 0) {
                ((MediaDao2) helper.owner).updateImages(delete);
            }
            // Stored rows whose file the scan no longer finds are dropped; rows of items in the
            // recycle bin stay, since their files were moved out of the media store on purpose.
            List removed = new ArrayList();
            // For example, with three stored rows and stillThere {true, false, false}, rows 1 and
            // 2 are removed unless hasCachedFile is set.
            for (int i = 0; i < stillThere.length; i++) {
                if (!stillThere[i] && !cached.get(i).hasCachedFile) {
                    removed.add(cached.get(i));
                }
            }
            if (!removed.isEmpty()) {
                ((MediaDao2) helper.owner).deleteImages(removed);
            }
            // New items are inserted in their own transaction, separate from the update and delete
            // calls above.
            if (!insert.isEmpty()) {
                MediaDao2 dao = (MediaDao2) helper.owner;
                RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    dao.imageInserter.insert(insert);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            if (!featured.isEmpty()) {
                ((MediaDao2) helper.owner).deleteFeaturedImages(featured);
            }
            if (!update.isEmpty()) {
                MediaDao2 dao = (MediaDao2) helper.owner;
                RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    dao.featuredImageInserter.insert(update);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            Intrinsics.checkNotNullParameter("ImageMediaStoreProcess ---> " + (System.currentTimeMillis() - start), "msg");
            // Cleared after a full sync, so the next run releases after matching and may keep
            // stored name fields.
            helper.active = false;
        }
        // This is the same list read from repo.imageList, with matched items updated in place.
        return data;
    }
}
