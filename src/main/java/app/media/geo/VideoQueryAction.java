/*
 * Queries the media store for external videos, parses each cursor row into a VideoItem, sorts the
 * list by date and stores it on the repository as videoList. VideoSyncAction reads that field, so
 * this body must run before it for a sync to see fresh rows. run executes the body directly;
 * combine does so on a fresh instance bound to a continuation. Both return Unit, and the result
 * reaches callers only through the repository field.
 */
package app.media.geo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.media4.MediaItem;
import app.media4.VideoCursorParser;
import app.media4.VideoItem;
import kotlinx.coroutines.CoroutineScope;
import app.transform2.Combiner;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collections;

public final class VideoQueryAction extends SuspendLambda implements Combiner {
    public final MediaRepository repository;

    public VideoQueryAction(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    /** The job as PreloadDataJob runs it: the body at once, on the caller's coroutine. */
    public VideoQueryAction(MediaRepository repository) {
        this(repository, null);
    }

    /**
     * Runs the query on the caller's thread. The ContentResolver call blocks until the cursor is
     * returned.
     */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object event, Continuation completion) {
        return new VideoQueryAction(repository, completion);
    }

    @Override
    public final Object combine(Object event, Object obj) {
        return ((VideoQueryAction) create((CoroutineScope) event, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContentResolver resolver = repository.contentResolver;
        Intrinsics.checkNotNullParameter(resolver, "contentResolver");
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            VideoItem.CREATOR.getClass();
            String[] projection = VideoItem.projection;
            // Rows are requested newest first by date taken, with _id breaking ties. Any exception
            // is printed and then handled like a null cursor.
            cursor = resolver.query(uri, projection, null, null, "datetaken DESC, _id DESC");
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // With no cursor, videoList keeps its previous value and the method returns Unit, so a
        // later sync works on the old list.
        if (cursor == null) {
            return Unit.INSTANCE;
        }
        Cursor cursor2 = cursor;
        final MediaRepository repo = repository;
        ArrayList videos = new ArrayList();
        while (cursor2.moveToNext()) {
            VideoItem.CREATOR.getClass();
            // A row the parser rejects yields null and is skipped.
            VideoItem item = VideoCursorParser.parse(cursor2, false);
            if (item != null) {
                videos.add(item);
                continue;
            }
        }
        // The column positions are cleared after the loop so that a later query, which may have a
        // different cursor, does not reuse positions from this one.
        VideoItem.CREATOR.getClass();
        // Reset the cached cursor column indices
        VideoItem.columnIndex = -1;
        VideoItem.columnIndex0 = -1;
        VideoItem.columnIndex1 = -1;
        VideoItem.columnIndex2 = -1;
        VideoItem.columnIndex3 = -1;
        VideoItem.columnIndex4 = -1;
        VideoItem.columnIndex5 = -1;
        VideoItem.columnIndex6 = -1;
        VideoItem.columnIndex7 = -1;
        VideoItem.columnIndex8 = -1;
        VideoItem.columnIndex9 = -1;
        VideoItem.columnIndex10 = -1;
        VideoItem.columnIndex11 = -1;
        VideoItem.columnIndex12 = -1;
        VideoItem.columnIndex13 = -1;
        VideoItem.columnIndex14 = -1;
        VideoItem.columnIndex15 = -1;
        VideoItem.columnIndex16 = -1;
        // The database sort order is replaced by DATE_SORTER's order before the list is published.
        Collections.sort(videos, MediaItem.DATE_SORTER.comparator());
        repo.videoList = videos;
        // The cursor is closed only after videoList has been assigned.
        cursor.close();
        return Unit.INSTANCE;
    }
}
