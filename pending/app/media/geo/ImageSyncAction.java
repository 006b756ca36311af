package app.media.geo;

import android.text.TextUtils;

import app.coroutines.Continuation;
import app.coroutines.jvm.SuspendLambda;
import app.db.adapter.MediaDao2;
import app.format.TimeFormatter;
import app.internal.Intrinsics;
import app.lang.Unit;
import app.media.sync.ImageSyncHelper;
import app.media4.ExtraTextMediaItem;
import app.media4.ImageItem;
import app.queue.CoroutineScope;
import app.room.RoomDatabase;
import app.transform2.Combiner;
import app.util.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * Merges the scanned imageList into the stored image rows, keeping user-set fields from the
 * matching stored row, and returns the scanned list.
 */
public final class ImageSyncAction extends SuspendLambda implements Combiner {
    public final DataRepository repository;

    public ImageSyncAction(DataRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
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
        PackageUtils.throwOnFailure(obj);
        final DataRepository repo = repository;
        ImageSyncHelper helper = repo.cursorLoader;
        List<ImageItem> data = repo.imageList;
        // The whole sync runs under the helper's lock, so two syncs on the same helper cannot
        // interleave their flush, delete and insert steps.
        synchronized (helper) {
            Intrinsics.checkNotNullParameter(data, "data");
            helper.inProgress = false;
            long start = System.currentTimeMillis();
            if (helper.dirty) {
                helper.flush();
            }
            List<ImageItem> cached = ((MediaDao2) helper.mediaDao).getPublicImages();
            Intrinsics.checkNotNullParameter("ImageMediaStoreProcess.QueryTime ---> " + (System.currentTimeMillis() - start), "msg");
            // An empty store takes the scanned list as-is; one transaction means a failed insert
            // leaves no rows behind.
            if (cached.isEmpty()) {
                helper.flush();
                MediaDao2 dao = (MediaDao2) helper.mediaDao;
                RoomDatabase db = dao.database;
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
            List delete = new ArrayList();
            List update = new ArrayList();
            List featured = new ArrayList();
            ListIterator iterator = data.listIterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                ImageItem item = (ImageItem) next;
                Intrinsics.checkNotNullParameter(item, "item");
                // binarySearch needs cached ordered by searchComparator, or the match is
                // undefined. A scanned item with no stored row gets no write on this path.
                int match = Collections.binarySearch(cached, item, helper.searchComparator);
                ImageItem matched = match >= 0 ? (ImageItem) cached.get(match) : null;
                ImageItem old = matched;
                if (old != null) {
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
                    // Derived fields carry over only when the helper is not dirty and the date
                    // taken is unchanged; otherwise the scanned values stay.
                    if (!helper.dirty && item.dateTaken == old.dateTaken) {
                        item.signature = old.signature;
                        item.folderName = old.folderName;
                        item.extension = old.extension;
                        item.fileName = old.fileName;
                    }
                    // Compared after the copy-over, so only items that still differ from their
                    // stored row are handed to deleteImages.
                    if (!Intrinsics.areEqual(old, item)) {
                        delete.add(item);
                        MediaDao2 dao2 = (MediaDao2) helper.mediaDao;
                        int id = item.mediaId;
                        ExtraTextMediaItem fav = dao2.getFeaturedImage(id);
                        if (fav != null) {
                            featured.add(fav);
                            // A missing signature falls back to the formatted date taken. A
                            // replacement featured row is queued only when old and new signatures
                            // match.
                            String oldSig = fav.extraText != null ? fav.extraText : TimeFormatter.formatter.format(fav.dateTaken);
                            String newSig = item.signature != null ? item.signature : TimeFormatter.formatter.format(item.dateTaken);
                            item.signature = newSig;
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
            // Together with the dirty check before the query, flush runs once on this path either
            // way.
            if (!helper.dirty) {
                helper.flush();
            }
            if (delete.size() > 0) {
                ((MediaDao2) helper.mediaDao).deleteImages(delete);
            }
            if (!featured.isEmpty()) {
                ((MediaDao2) helper.mediaDao).updateFeaturedImages(featured);
            }
            if (!update.isEmpty()) {
                MediaDao2 dao = (MediaDao2) helper.mediaDao;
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
            // Cleared only after every write has finished; an exception earlier leaves the helper
            // dirty, so the next run skips copying derived fields.
            helper.dirty = false;
            Collections.sort(cached, helper.sortComparator);
        }
        return data;
    }
}
