/*
 * Loads every image row from external MediaStore storage into the repository's imageList. It
 * queries with ImageItem.PROJECTION, builds items with MediaItemCreator.fromCursor, and then
 * resets ImageItem's cached static column indices before sorting the list with
 * MediaItem.DATE_SORTER. If the query fails, the error is printed and imageList is left as it was.
 */
package app.media.geo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;

import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.MediaItemCreator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAllMediaJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository $repository;

    public LoadAllMediaJob(MediaRepository mediaRepository, Continuation continuation) {
        super(2, continuation);
        this.$repository = mediaRepository;
    }

    /** The job as PreloadDataJob runs it: the body at once, on the caller's coroutine. */
    public LoadAllMediaJob(MediaRepository mediaRepository) {
        this(mediaRepository, null);
    }

    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Gives each start a fresh job that keeps the repository and is bound to the new
        // continuation; the value argument is ignored.
        return new LoadAllMediaJob(this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the copy's body at once and returns Unit, whatever the body produced.
        LoadAllMediaJob loadAllMediaJob = (LoadAllMediaJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loadAllMediaJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ContentResolver contentResolver = this.$repository.contentResolver;
        Cursor cursor;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The sort string puts the newest datetaken first and breaks ties by the higher _id.
            cursor = contentResolver.query(uri, ImageItem.PROJECTION, null, null, "datetaken DESC, _id DESC");
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        if (cursor != null) {
            MediaRepository mediaRepository = this.$repository;
            ArrayList arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                ImageItem imageItem = MediaItemCreator.fromCursor(cursor, false);
                // Rows that fromCursor turns into null are dropped.
                if (imageItem == null) {
                    continue;
                }
                arrayList.add(imageItem);
            }
            // Reset the cached column indices so the next cursor looks them up again
            ImageItem.idColumn = -1;
            // The reset must come after the last fromCursor call on this cursor; a later cursor
            // with a different column layout would otherwise reuse stale indices.
            ImageItem.titleColumn = -1;
            ImageItem.displayNameColumn = -1;
            ImageItem.mimeTypeColumn = -1;
            ImageItem.bucketIdColumn = -1;
            ImageItem.bucketDisplayNameColumn = -1;
            ImageItem.dateTakenColumn = -1;
            ImageItem.dateAddedColumn = -1;
            ImageItem.dateModifiedColumn = -1;
            ImageItem.widthColumn = -1;
            ImageItem.heightColumn = -1;
            ImageItem.orientationColumn = -1;
            ImageItem.sizeColumn = -1;
            ImageItem.dataColumn = -1;
            // Sorts again in memory, so the final order follows DATE_SORTER's comparator rather
            // than the SQL ORDER BY.
            Collections.sort(arrayList, MediaItem.DATE_SORTER.getComparator());
            // imageList is replaced with a new list rather than updated in place; an empty
            // MediaStore result gives an empty list.
            mediaRepository.imageList = arrayList;
            cursor.close();
        }
        return Unit.INSTANCE;
    }
}
