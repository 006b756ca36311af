/*
 * Reconciles repo.videoList, filled by VideoQueryAction, with the video rows stored through
 * MediaDao2, reached via the albumLoader ScanBatch. With no stored rows it inserts the whole list
 * in one transaction. Otherwise it matches scanned items to stored rows by binary search, copies
 * stored user fields onto them, and writes changed rows, removals, inserts and featured-row
 * rewrites in that order. Unlike the image sync it takes no lock on the batch, and it returns the
 * scanned list on both paths. run executes the body directly; combine does so on a fresh instance
 * bound to a continuation.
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
import app.media4.ExtraLabelMediaItem;
import app.media4.VideoItem;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import app.transform2.Combiner;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoSyncAction extends SuspendLambda implements Combiner {
    public final MediaRepository repository;

    public VideoSyncAction(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    /** The job as PreloadDataJob runs it: the body at once, on the caller's coroutine. */
    public VideoSyncAction(MediaRepository repository) {
        this(repository, null);
    }

    /**
     * Returns repo.videoList after the sync, with matched entries updated in place.
     */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        return new VideoSyncAction(repository, completion);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((VideoSyncAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final MediaRepository repo = repository;
        ScanBatch batch = repo.albumLoader;
        List<VideoItem> data = (List) repo.videoList;
        Intrinsics.checkNotNullParameter(data, "data");
        batch.closed = false;
        long start = System.currentTimeMillis();
        // When active is set, release runs before the query and stored name fields are not kept.
        // Otherwise release runs after matching.
        if (batch.active) {
            batch.release();
        }
        MediaDao2 dao = (MediaDao2) batch.owner;
        List<VideoItem> cached = dao.getPublicVideos();
        Intrinsics.checkNotNullParameter("VideoMediaStoreProcessor.QueryTime ---> " + (System.currentTimeMillis() - start), "msg");
        // An empty table triggers a bulk insert of the whole list. The code then falls through to
        // return data, leaving active unchanged.
        if (cached.isEmpty()) {
            batch.release();
            RoomDatabase db = dao.database;
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                dao.videoInserter.insert(data);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            Intrinsics.checkNotNullParameter("VideoMediaStoreProcessor.insertAll ---> " + (System.currentTimeMillis() - start), "msg");
        } else {
            // The stored rows are sorted once. stillThere below is indexed by position in this
            // sorted list.
            Collections.sort(cached, batch.sortComparator);
            boolean[] stillThere = new boolean[cached.size()];
            List insert = new ArrayList();
            List delete = new ArrayList();
            List update = new ArrayList();
            List featured = new ArrayList();
            for (Object next : data) {
                VideoItem entity = (VideoItem) next;
                VideoItem old;
                Intrinsics.checkNotNullParameter(entity, "item");
                // binarySearch needs cached ordered by searchComparator; a negative index means no
                // stored row, and the item is inserted.
                int index = Collections.binarySearch(cached, entity, batch.searchComparator);
                // A negative result means no match: binarySearch returns minus the insertion point
                // minus one. For example, -3 means the item would sit at position 2, so the item
                // is inserted.
                if (index >= 0 && index < cached.size()) {
                    old = cached.get(index);
                    stillThere[index] = true;
                } else {
                    old = null;
                    insert.add(entity);
                }
                if (old != null) {
                    // The favourite flag can only be turned on from storage. A stored favourite
                    // forces true, and a scanned true stays true even when the stored row is
                    // false.
                    if (old.isFavorite) {
                        entity.isFavorite = true;
                    }
                    entity.tag = old.tag;
                    entity.flags = old.flags;
                    entity.secondaryPath = old.secondaryPath;
                    entity.tertiaryPath = old.tertiaryPath;
                    entity.extra1 = old.extra1;
                    entity.extra2 = old.extra2;
                    entity.extra3 = old.extra3;
                    entity.latitude = old.latitude;
                    entity.longitude = old.longitude;
                    // Unlike images, the name fields and signature are kept whenever active is
                    // clear, whatever the date taken.
                    if (!batch.active) {
                        entity.signature = old.signature;
                        entity.folderName = old.folderName;
                        entity.fileName = old.fileName;
                        entity.extension = old.extension;
                    }
                    // Only items that changed but kept the same date taken are handed to
                    // updateVideos; a changed date skips them.
                    if (!Intrinsics.areEqual(old, entity) && entity.dateTaken == old.dateTaken) {
                        delete.add(entity);
                        // The featured row is queued for deletion and rebuilt with its old label
                        // only when that label equals the new signature.
                        ExtraLabelMediaItem fav = dao.getFeaturedVideo(entity.mediaId);
                        if (fav != null) {
                            featured.add(fav);
                            // A null label or signature falls back to the formatted dateTaken.
                            // Because the dates here are equal, two nulls always compare equal and
                            // the row is rebuilt.
                            String oldSig = fav.extraLabel != null ? fav.extraLabel : TimeFormatter.formatter.format(fav.dateTaken);
                            String newSig = entity.signature != null ? entity.signature : TimeFormatter.formatter.format(entity.dateTaken);
                            entity.signature = newSig;
                            if (TextUtils.equals(oldSig, newSig)) {
                                ExtraLabelMediaItem updated = new ExtraLabelMediaItem(entity);
                                updated.extraLabel = oldSig;
                                update.add(updated);
                            }
                        }
                    }
                }
            }
            // This is the after-matching release for runs that started with active clear.
            if (!batch.active) {
                batch.release();
            }
            // Despite its name, delete holds the changed videos that updateVideos writes.
            if (!delete.isEmpty()) {
                dao.updateVideos(delete);
            }
            // Stored rows whose file the scan no longer finds are dropped; rows of items in the
            // recycle bin stay, since their files were moved out of the media store on purpose.
            List removed = new ArrayList();
            // A stored row is removed only if no scanned video matched it and hasCachedFile is
            // false.
            for (int i = 0; i < stillThere.length; i++) {
                if (!stillThere[i] && !cached.get(i).hasCachedFile) {
                    removed.add(cached.get(i));
                }
            }
            if (!removed.isEmpty()) {
                dao.deleteVideos(removed);
            }
            // New videos are inserted in one transaction, which rolls back if insert throws.
            if (!insert.isEmpty()) {
                RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    dao.videoInserter.insert(insert);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            // Old featured rows are deleted before the rebuilt ones are inserted below.
            if (!featured.isEmpty()) {
                dao.deleteFeaturedVideos(featured);
            }
            if (!update.isEmpty()) {
                RoomDatabase db = dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    dao.featuredVideoInserter.insert(update);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            Intrinsics.checkNotNullParameter("VideoMediaStoreProcessor ---> " + (System.currentTimeMillis() - start), "msg");
            // Cleared only when the general path finishes, so the next run releases after
            // matching.
            batch.active = false;
        }
        // Returns the list read from repo.videoList on both paths.
        return data;
    }
}
