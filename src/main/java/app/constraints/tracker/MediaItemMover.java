/*
 * Keeps four untyped slots, first to fourth, whose contents are set by the constructor or
 * initForKind branch that built the instance. Each method casts the slots to the types its own
 * layout expects, so it works only on an instance built for that layout and fails at runtime on
 * any other. In the media layouts, first is a DAO, second a ContentResolver, and third and fourth
 * are result lists or a DataSourceContract. There the batch methods pick a free file name per item
 * and pass it to insertMediaItem (move) or insertCopy (copy), which write the file, add a
 * MediaStore row and mirror it in the DAO. Other layouts keep persisted default parameters, an
 * interpreter's variable scopes, a fragment store, action-mode wrappers, a constructor-free
 * allocator or emoji metadata.
 */
package app.constraints.tracker;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Typeface;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.a1_2;
import androidx.fragment.app.u0_2;
import androidx.fragment.app.x0_2;

import app.db.adapter.MediaDao;
import app.db.adapter.MediaDao2;
import app.json.bind.FileMover;
import app.media.geo.DataSourceContract;
import app.media.geo.DataSourceObserver;
import app.media.geo.ProgressListener;
import app.media4.AlbumItem;
import app.media4.ExtraLabelMediaItem;
import app.media4.ExtraTextMediaItem;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.MediaItemCreator;
import app.media4.VideoCursorParser;
import app.media4.VideoItem;

import bb.d3_2;
import bb.l3_2;
import bb.w3_2;

import com.google.android.gms.internal.ads.bc1;
import com.google.android.gms.internal.ads.ok;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.gson.internal.l_2;
import com.google.gson.internal.p_2;

import config.FeatureFlags;

import com.google.gson.internal.UnsafeAllocator;

import androidx.exifinterface.media.ExifInterface;

import app.io.FileNameUtils;
import app.io.FileOps;

import location.GeocoderHelper;

import i1.y_2;

import j.f0_2;
import j.w_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.io.CloseableKt;
import lifecycle.ViewModelScopeKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import store.MediaStoreHelper;

import com.google.android.gms.internal.measurement.o_2;

import util.DbUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * a, b, c and d fulfil i.b_2 by forwarding to an ActionMode.Callback, and o fulfils l_2 by
 * allocating an instance of a class.
 */
public final class MediaItemMover implements i.b_2, l_2 {
    /**
     * The shared instance that getInstance builds on first use with the (Context, k2.a_2)
     * constructor.
     */
    public static MediaItemMover instance;
    public static MediaItemMover defaultInstance;
    /**
     * The four general slots. Their runtime type depends only on the constructor used, so check
     * which constructor built an instance before calling a method that casts them.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    /**
     * Kind 22 (new MediaItemMover(22, 0)) is the promotion dialog builder: primary holds the
     * DialogParams, items the dialog's cancel callback and secondary its content layout; the
     * promotion.dialog.CoinsDialog constructor reads them.
     */
    public Object primary;
    public Object items;
    public Object secondary;

    /**
     * new MediaItemMover(kind, reserved) for callers that can't declare the checked exceptions the
     * constructor lists; its body (initForKind) throws none of them.
     */
    public static MediaItemMover ofKind(int kind, int reserved) {
        try {
            return new MediaItemMover(kind, reserved);
        } catch (ReflectiveOperationException e) {
            // Wraps the checked reflective exceptions in an unchecked one so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parameter layout. first is the SharedPreferences key and second an empty default Bundle.
     * third stays null until getParameters or setParameters caches a Bundle, and fourth is the
     * l3_2 whose q() supplies the preferences.
     */
    public MediaItemMover(l3_2 persistence) {
        fourth = persistence;
        ViewModelScopeKt.requireNotEmpty("default_event_parameters");
        first = "default_event_parameters";
        second = new Bundle();
    }

    /**
     * Moves one item to newFile at filePath and records the outcome. third gets each new item and
     * fourth the original it replaces, always in pairs, so index k of one list matches index k of
     * the other. mover must use the list layout: first a MediaDao2, second a ContentResolver.
     * Nothing happens when item.filePath is null. Under scoped storage a new MediaStore row is
     * inserted and the bytes are streamed into it. Otherwise the file is moved or copied on disk
     * and a row is inserted from the clone's ContentValues.
     */
    public static void insertMediaItem(MediaItemMover mover, File newFile, MediaItem item, String filePath)
            throws FileNotFoundException {
        // Starts as item and is replaced by the main image or video when item is itself an extra
        // entry, so the main item is always the one that moves.
        MediaItem sourceItem = item;
        String fromFilePath = item.filePath;
        if (fromFilePath != null) {
            File fromPathFile = new File(fromFilePath);

            // 附加信息条目：对附加条目查找原图/视频，对原图/视频查找附加条目
            MediaItem extraItem;
            if (item instanceof ExtraTextMediaItem) {
                extraItem = item;
                sourceItem = ((MediaDao2) mover.first).getImage(item.mediaId);
            } else if (item instanceof ExtraLabelMediaItem) {
                extraItem = item;
                sourceItem = ((MediaDao2) mover.first).getVideoItem(item.mediaId);
            } else if (item instanceof ImageItem) {
                extraItem = ((MediaDao2) mover.first).getFeaturedImage(item.mediaId);
            } else if (item instanceof VideoItem) {
                extraItem = ((MediaDao2) mover.first).getFeaturedVideo(item.mediaId);
            } else {
                // Any other item kind has no extra entry to carry along.
                extraItem = null;
            }

            // If the DAO lookup for an extra entry's main item finds nothing, sourceItem is null
            // and the whole item is skipped without a trace in the result lists.
            if (sourceItem != null) {
                // Works on a copy so sourceItem keeps the old id, bucket, name and path. Both
                // objects end up in the result lists, and the original is still needed to delete
                // the old rows.
                MediaItem cloneItem = sourceItem.copy();
                File parentFile = newFile.getParentFile();
                // The bucket name becomes the destination folder's name; for example, newFile
                // /storage/Pictures/Trips/a.jpg gives Trips.
                cloneItem.bucketDisplayName = parentFile != null ? parentFile.getName() : null;
                cloneItem.displayName = newFile.getName();
                cloneItem.filePath = filePath;
                // _id and bucket_id are dropped so MediaStore assigns fresh ones on insert. The
                // legacy path reads bucket_id back from the new row afterwards.
                ContentValues contentValues = cloneItem.toContentValues();
                contentValues.remove("_id");
                contentValues.remove("bucket_id");

                // Only datetaken, display name, title and relative_path go into the scoped insert,
                // not the full clone values.
                if (FeatureFlags.isScopedStorage()) {
                    ContentValues values = new ContentValues();
                    boolean isImage = cloneItem instanceof ImageItem;
                    // If ok.q gives null, neither branch inserts anything, and the item is left
                    // out of both result lists.
                    String relativePath = ok.q(newFile, "", isImage);

                    if (isImage) {
                        values.put("datetaken", Long.valueOf(cloneItem.dateTaken));
                        values.put("_display_name", cloneItem.displayName);
                        values.put("title", cloneItem.title);

                        if (relativePath != null) {
                            values.put("relative_path", relativePath);
                            // A null URI from the insert ends the work for this item with no DAO
                            // change.
                            Uri insertImageUri = ((ContentResolver) mover.second)
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (insertImageUri != null) {
                                InputStream stream = ((ContentResolver) mover.second)
                                        .openInputStream(cloneItem.getPlaybackUri());
                                try {
                                    // Only when ok.w returns true is the new row read back and the
                                    // DAO switched over. On false, the source DAO row stays and
                                    // nothing is recorded.
                                    if (ok.w((ContentResolver) mover.second, insertImageUri, stream)) {
                                        Cursor imageCursor = ((ContentResolver) mover.second).query(
                                                insertImageUri,
                                                ImageItem.PROJECTION,
                                                null, null, null
                                        );
                                        // The source DAO row is removed only after the new row is
                                        // parsed into an item, as in the video branch.
                                        if (imageCursor != null && imageCursor.moveToFirst()) {
                                            // If the fresh row cannot be parsed, the source item
                                            // stays in the DAO and in MediaStore.
                                            ImageItem updatedItem = MediaItemCreator.fromCursor(imageCursor, false);
                                            if (updatedItem != null) {
                                                ((MediaDao2) mover.first).deleteImage((ImageItem) sourceItem);

                                                // The MediaStore row lacks the app's own fields, so
                                                // favorite, the address fields filled by
                                                // geocodeItems, the extras and the tag are copied
                                                // over from the clone.
                                                updatedItem.isFavorite = cloneItem.isFavorite;
                                                updatedItem.secondaryPath = cloneItem.secondaryPath;
                                                updatedItem.tertiaryPath = cloneItem.tertiaryPath;
                                                updatedItem.extra1 = cloneItem.extra1;
                                                updatedItem.extra2 = cloneItem.extra2;
                                                updatedItem.extra3 = cloneItem.extra3;
                                                updatedItem.tag = cloneItem.tag;

                                                // 插入到数据库
                                                ((MediaDao2) mover.first).insertImage(updatedItem);

                                                // The source MediaStore entry is removed only after
                                                // the replacement is in the DAO.
                                                MediaStoreHelper.deleteMedia((ContentResolver) mover.second,
                                                        sourceItem.getPlaybackUri());

                                                ((List) mover.third).add(updatedItem);
                                                ((List) mover.fourth).add(sourceItem);

                                                // The old extra-text entry is updated first. A copy
                                                // bound to the new item is inserted only when
                                                // Intrinsics.areEqual(extraText, signature) returns true.
                                                if (extraItem != null && extraItem instanceof ExtraTextMediaItem) {
                                                    ((MediaDao2) mover.first)
                                                            .updateFeaturedImage((ExtraTextMediaItem) extraItem);
                                                    String extraText = ((ExtraTextMediaItem) extraItem).extraText;
                                                    if (Intrinsics.areEqual(extraText, updatedItem.signature)) {
                                                        ExtraTextMediaItem extraTextMediaItem =
                                                                new ExtraTextMediaItem(updatedItem);
                                                        extraTextMediaItem.extraText = extraText;
                                                        ((MediaDao2) mover.first).insertFeaturedImage(
                                                                extraTextMediaItem
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                        if (imageCursor != null) {
                                            imageCursor.close();
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    // Rethrows any failure but closes the stream in finally with
                                    // the cause attached. The normal path closes it below with
                                    // closeFinally(stream, null).
                                    try {
                                        throw throwable;
                                    } finally {
                                        CloseableKt.closeFinally(stream, throwable);
                                    }
                                }
                                CloseableKt.closeFinally(stream, null);
                            }
                        }
                    } else if (cloneItem instanceof VideoItem) {
                        // The video branch mirrors the image branch with the same three values and
                        // the same relative_path requirement.
                        values.put("datetaken", Long.valueOf(cloneItem.dateTaken));
                        values.put("_display_name", cloneItem.displayName);
                        values.put("title", cloneItem.title);

                        if (relativePath != null) {
                            values.put("relative_path", relativePath);
                            Uri insertVideoUri = ((ContentResolver) mover.second)
                                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            if (insertVideoUri != null) {
                                InputStream stream = ((ContentResolver) mover.second)
                                        .openInputStream(cloneItem.getPlaybackUri());
                                try {
                                    if (ok.w((ContentResolver) mover.second, insertVideoUri, stream)) {
                                        Cursor videoCursor = ((ContentResolver) mover.second).query(
                                                insertVideoUri,
                                                VideoItem.PROJECTION,
                                                null, null, null
                                        );
                                        // On a fresh cursor, moveToNext lands on the first row, so
                                        // this matches moveToFirst in the image branch.
                                        if (videoCursor != null && videoCursor.moveToNext()) {
                                            VideoItem updatedItem = VideoCursorParser.fromCursor(videoCursor, false);
                                            if (updatedItem != null) {
                                                // Unlike the image branch, the fields are copied
                                                // before the source DAO row is deleted. The delete
                                                // still comes before insertVideo, so both rows never
                                                // exist in the DAO at once.
                                                updatedItem.isFavorite = cloneItem.isFavorite;
                                                updatedItem.secondaryPath = cloneItem.secondaryPath;
                                                updatedItem.tertiaryPath = cloneItem.tertiaryPath;
                                                updatedItem.extra1 = cloneItem.extra1;
                                                updatedItem.extra2 = cloneItem.extra2;
                                                updatedItem.extra3 = cloneItem.extra3;
                                                updatedItem.tag = cloneItem.tag;

                                                ((MediaDao2) mover.first).deleteVideo((VideoItem) sourceItem);
                                                ((MediaDao2) mover.first).insertVideo(updatedItem);

                                                MediaStoreHelper.deleteMedia((ContentResolver) mover.second,
                                                        sourceItem.getPlaybackUri());

                                                ((List) mover.third).add(updatedItem);
                                                ((List) mover.fourth).add(sourceItem);

                                                // The label entry is updated, and a copy bound to
                                                // the new video is inserted only when the label
                                                // equals the new item's signature.
                                                if (extraItem != null && extraItem instanceof ExtraLabelMediaItem) {
                                                    ((MediaDao2) mover.first)
                                                            .updateFeaturedVideo((ExtraLabelMediaItem) extraItem);
                                                    String extraLabel = ((ExtraLabelMediaItem) extraItem).extraLabel;
                                                    if (Intrinsics.areEqual(extraLabel, updatedItem.signature)) {
                                                        ExtraLabelMediaItem extraLabelMediaItem =
                                                                new ExtraLabelMediaItem(updatedItem);
                                                        extraLabelMediaItem.extraLabel = extraLabel;
                                                        ((MediaDao2) mover.first).insertFeaturedVideo(
                                                                extraLabelMediaItem
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                        if (videoCursor != null) {
                                            videoCursor.close();
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    try {
                                        throw throwable;
                                    } finally {
                                        CloseableKt.closeFinally(stream, throwable);
                                    }
                                }
                                CloseableKt.closeFinally(stream, null);
                            }
                        }
                    }
                } else {
                    // Legacy storage path. An IOException anywhere in this block, including
                    // FileNotFoundException from a copy, ends in the catch at the bottom, which
                    // deletes newFile.
                    try {
                        // On API 30 and above, a real move is tried first. If FileMover.move
                        // throws IOException, the file is copied instead, and the still-existing
                        // source file is deleted further down once the row is recorded.
                        if (Build.VERSION.SDK_INT >= 30) {
                            try {
                                FileMover.move(
                                        fromPathFile.toPath(),
                                        newFile.toPath(),
                                        new CopyOption[0]
                                );
                            } catch (IOException e) {
                                FileOps.copy(fromPathFile, newFile);
                            }
                        } else {
                            FileOps.copy(fromPathFile, newFile);
                        }

                        // 插入数据
                        Uri uri = ((ContentResolver) mover.second).insert(cloneItem.getCollectionUri(), contentValues);
                        // If the insert returns null, the else branch updates the row at the
                        // clone's URI with the same values.
                        if (uri != null) {
                            // The new id is the last segment of the returned URI, so a URI ending
                            // in /57 gives 57. It is stored in cloneItem.mediaId as well.
                            int newId = cloneItem.mediaId = (int) ContentUris.parseId(uri);

                            Uri cloneUri = cloneItem.getPlaybackUri();
                            Intrinsics.checkNotNull(cloneUri);
                            Cursor imageCursor = ((ContentResolver) mover.second).query(
                                    cloneUri,
                                    new String[]{"bucket_id"},
                                    null, null, null
                            );

                            // bucket_id was removed before the insert, so MediaStore's own value
                            // is read back here. It stays at the copied value when the cursor is
                            // empty.
                            if (imageCursor != null && imageCursor.moveToFirst()) {
                                cloneItem.bucketId = imageCursor.getInt(imageCursor.getColumnIndex("bucket_id"));
                            }
                            if (imageCursor != null) {
                                imageCursor.close();
                            }

                            // A different id means a new DAO row, so the old one is deleted and
                            // the clone inserted. The same id means the existing DAO row is
                            // updated in place.
                            if (newId != sourceItem.mediaId) {
                                if (sourceItem instanceof ImageItem) {
                                    ((MediaDao2) mover.first).deleteImage((ImageItem) sourceItem);
                                    ((MediaDao2) mover.first).insertImage((ImageItem) cloneItem);
                                } else if (sourceItem instanceof VideoItem) {
                                    ((MediaDao2) mover.first).deleteVideo((VideoItem) sourceItem);
                                    ((MediaDao2) mover.first).insertVideo((VideoItem) cloneItem);
                                }
                            } else if (sourceItem instanceof ImageItem) {
                                ((MediaDao2) mover.first).updateImage((ImageItem) cloneItem);
                            } else if (sourceItem instanceof VideoItem) {
                                ((MediaDao2) mover.first).updateVideo((VideoItem) cloneItem);
                            }

                            ((List) mover.third).add(cloneItem);
                            ((List) mover.fourth).add(sourceItem);

                            Uri sourceUri = sourceItem.getPlaybackUri();
                            Intrinsics.checkNotNull(sourceUri);
                            // The old MediaStore row is deleted only when the id changed. With the
                            // same id it is the clone's own row.
                            if (newId != sourceItem.mediaId) {
                                ((ContentResolver) mover.second).delete(sourceUri, null, null);
                            }

                            // After a successful move the source is already gone. After a copy,
                            // here is where it is removed.
                            if (fromPathFile.exists()) {
                                FileOps.delete(fromPathFile);
                            }
                        } else {
                            try {
                                // 插入失败时更新已有记录
                                Uri cloneUri = cloneItem.getPlaybackUri();
                                Intrinsics.checkNotNull(cloneUri);
                                ((ContentResolver) mover.second).update(cloneUri, contentValues, null, null);

                                Uri queryUri = cloneItem.getPlaybackUri();
                                Intrinsics.checkNotNull(queryUri);
                                Cursor imageCursor = ((ContentResolver) mover.second).query(
                                        queryUri,
                                        new String[]{"bucket_id"},
                                        null, null, null
                                );

                                if (imageCursor != null && imageCursor.moveToFirst()) {
                                    cloneItem.bucketId = imageCursor.getInt(imageCursor.getColumnIndex("bucket_id"));
                                }
                                if (imageCursor != null) {
                                    imageCursor.close();
                                }

                                if (sourceItem instanceof ImageItem) {
                                    ((MediaDao2) mover.first).updateImage((ImageItem) cloneItem);
                                } else if (sourceItem instanceof VideoItem) {
                                    ((MediaDao2) mover.first).updateVideo((VideoItem) cloneItem);
                                }

                                ((List) mover.third).add(cloneItem);
                                ((List) mover.fourth).add(sourceItem);
                            } catch (SQLiteConstraintException exception) {
                                // A constraint clash while updating is only logged, and the item
                                // stays out of the result lists. The extra entry below is still
                                // re-bound to the clone.
                                exception.printStackTrace();
                            }
                        }

                        // Unlike the scoped path, the extra entry is re-bound unconditionally. The
                        // old entry is updated, and a new one carrying the same text or label is
                        // inserted for the clone.
                        if (extraItem != null) {
                            if (extraItem instanceof ExtraTextMediaItem) {
                                String extraText = ((ExtraTextMediaItem) extraItem).extraText;
                                ExtraTextMediaItem extraTextMediaItem = new ExtraTextMediaItem((ImageItem) cloneItem);
                                extraTextMediaItem.extraText = extraText;

                                ((MediaDao2) mover.first).updateFeaturedImage((ExtraTextMediaItem) extraItem);
                                ((MediaDao2) mover.first).insertFeaturedImage(
                                        extraTextMediaItem
                                );
                            } else if (extraItem instanceof ExtraLabelMediaItem) {
                                String extraLabel = ((ExtraLabelMediaItem) extraItem).extraLabel;
                                ExtraLabelMediaItem extraLabelMediaItem = new ExtraLabelMediaItem((VideoItem) cloneItem);
                                extraLabelMediaItem.extraLabel = extraLabel;

                                ((MediaDao2) mover.first).updateFeaturedVideo((ExtraLabelMediaItem) extraItem);
                                ((MediaDao2) mover.first).insertFeaturedVideo(
                                        extraLabelMediaItem
                                );
                            }
                        }
                    } catch (IOException e) {
                        // Only the partly written destination file is removed. DAO and MediaStore
                        // changes made before the failure stay as they are.
                        e.printStackTrace();
                        if (newFile.exists()) {
                            FileOps.delete(newFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the shared instance from the application context on the first call. Later calls
     * ignore their arguments. synchronized makes concurrent first calls build only one instance.
     */
    public static synchronized MediaItemMover getInstance(Context context, k2.a_2 taskExecutor) {
        if (instance == null) {
            instance = new MediaItemMover(context, taskExecutor);
        }
        return instance;
    }

    /**
     * Fragment-store layout: second maps a fragment's v string to its stateManager, and fourth is
     * an x0_2 that is given the fragment first when fragment.R is set. The map entry is cleared to
     * null, not removed; removeNullStates drops such entries later.
     */
    public final void makeInactive(a1_2 stateManager) {
        androidx.fragment.app.b0_2 fragment = stateManager.c;
        if (fragment.R) {
            ((x0_2) fourth).g(fragment);
        }
        // Identity check, so a different stateManager registered under the same key is left
        // untouched.
        if (((HashMap) second).get(fragment.v) != stateManager) {
            return;
        }
        // put returns the previous value. An entry that was already null counts as not removed,
        // and nothing is logged.
        if ((a1_2) ((HashMap) second).put(fragment.v, null) == null) {
            return;
        }
        // The verbose log is written only when u0_2.J(2) returns true.
        if (u0_2.J(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Moves every item into mAlbumItem. Returns a list built by m3_2.g from the originals (fourth)
     * and the moved items (third), in that order. Both lists are cleared first, so results of an
     * earlier call are discarded. The first exception stops the loop. Items moved before it stay
     * moved and remain in the lists, and listener.onComplete runs in every case.
     */
    public final ArrayList moveItems(List<MediaItem> mUpdatedMediaItems, AlbumItem mAlbumItem,
            ProgressListener listener) {
        ((List) third).clear();
        ((List) fourth).clear();

        if (!mUpdatedMediaItems.isEmpty()) {
            boolean originSelfChange = DataSourceObserver.selfChange;
            // selfChange is true during the batch only without scoped storage, and it is reset to
            // false afterwards.
            DataSourceObserver.selfChange = !FeatureFlags.isScopedStorage();

            if (FeatureFlags.isScopedStorage()) {
                // Under scoped storage the caller's list is reversed in place, and the caller sees
                // the new order.
                Collections.reverse(mUpdatedMediaItems);
            }

            final int totalItems = mUpdatedMediaItems.size();

            // onProgress gets the total before the loop, then onError gets the index of each
            // finished item. Three items give onProgress(3), onError(0), onError(1), onError(2),
            // then onComplete.
            if (listener != null) {
                listener.onProgress(totalItems);
            }

            int i = 0;
            try {
                for (; i < totalItems; i++) {
                    moveItem(mAlbumItem, mUpdatedMediaItems.get(i));

                    if (listener != null) {
                        listener.onError(i);
                    }
                }
            } catch (Exception e) {
                // Any exception, including FileNotFoundException from moveItem, is logged and
                // skips all remaining items.
                e.printStackTrace();
            } finally {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }

        // This reset runs even for an empty list.
        if (!FeatureFlags.isScopedStorage()) {
            DataSourceObserver.selfChange = false;
        }

        return m3_2.g(new List[]{(List) fourth, (List) third});
    }

    /**
     * An item whose bucketId equals the album's albumType is not moved. It is still added to both
     * lists so new and old entries stay paired.
     */
    public final void moveItem(AlbumItem mAlbumItem, MediaItem item) throws FileNotFoundException {
        if (mAlbumItem.albumType == item.bucketId) {
            ((List) third).add(item);
            ((List) fourth).add(item);
            return;
        }

        // f_2.x joins albumPath, the separator and displayName into the first candidate path.
        String filePath = com.google.android.material.datepicker.f_2.x(mAlbumItem.albumPath, File.separator,
                item.displayName);
        File newFile = new File(filePath);

        // On a taken name the counter i starts at 1 and rises until File.exists is false. Base
        // name and extension come from the original displayName each round, not from the previous
        // candidate.
        if (newFile.exists()) {
            String fileName = item.displayName;
            int i = 1;
            do {
                String albumPath = mAlbumItem.albumPath;
                String separator = File.separator;
                String baseName = FileNameUtils.getBaseName(fileName);
                String extension = FileNameUtils.getExtension(fileName);
                filePath = u3.m_2.f(new StringBuilder().append(albumPath).append(separator).append(baseName)
                        .append("(").append(i), ").", extension);
                newFile = new File(filePath);
                i++;
            } while (newFile.exists());
        }

        // 插入数据
        insertMediaItem(this, newFile, item, filePath);
    }

    /**
     * Copies items into the folder mAlbumName under FeatureFlags.rootDir. insertCopy and
     * recordCopy fill only fourth, so third is empty after the clear. Error handling and listener
     * calls follow moveItems.
     */
    public final ArrayList copyItems(ProgressListener listener, String mAlbumName,
            List<MediaItem> mUpdatedMediaItems) {
        ((List) third).clear();
        ((List) fourth).clear();

        if (!mUpdatedMediaItems.isEmpty()) {
            boolean originSelfChange = DataSourceObserver.selfChange;
            DataSourceObserver.selfChange = !FeatureFlags.isScopedStorage();

            if (FeatureFlags.isScopedStorage()) {
                Collections.reverse(mUpdatedMediaItems);
            }

            final int totalItems = mUpdatedMediaItems.size();

            if (listener != null) {
                listener.onProgress(totalItems);
            }

            int i = 0;
            try {
                for (; i < totalItems; i++) {
                    copyItem(mUpdatedMediaItems.get(i), mAlbumName);

                    if (listener != null) {
                        listener.onError(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            // Unlike moveItems, this reset sits inside the non-empty check.
            if (!FeatureFlags.isScopedStorage()) {
                DataSourceObserver.selfChange = false;
            }
        }

        // The copies come second, where moveItems gives the moved items (callers read result[1]).
        return m3_2.g(new List[]{(List) third, (List) fourth});
    }

    /** The repository's names for the batch operations (MediaRepository calls these). */
    public final void transferToAlbum(List<MediaItem> items, AlbumItem album, ProgressListener listener) {
        insertItems(items, album, listener);
    }

    /**
     * Keeps the argument order of insertItemsToAlbum, with the listener first.
     */
    public final void transferToPath(ProgressListener listener, String albumName, List<MediaItem> items) {
        insertItemsToAlbum(listener, albumName, items);
    }

    public final ArrayList syncToAlbum(List<MediaItem> items, AlbumItem album, ProgressListener listener) {
        return moveItems(items, album, listener);
    }

    public final ArrayList syncToPath(ProgressListener listener, String albumName, List<MediaItem> items) {
        return copyItems(listener, albumName, items);
    }

    /**
     * Only geocodes the given items and updates their existing DAO rows through geocodeItems.
     */
    public final void insertMedia(List<ImageItem> imageItems, List<VideoItem> videoItems) {
        geocodeItems(imageItems, videoItems);
    }

    /**
     * The first candidate is rootDir/mAlbumName/displayName. With IMG.jpg taken in album Trip, the
     * loop tries rootDir/Trip/IMG(1).jpg, then IMG(2).jpg, and so on.
     */
    public final void copyItem(MediaItem item, String mAlbumName) throws FileNotFoundException {
        String filePath = FeatureFlags.rootDir + File.separator + mAlbumName + File.separator + item.displayName;

        File newFile = new File(filePath);
        if (newFile.exists()) {
            String fileName = item.displayName;
            int i = 1;
            do {
                //noinspection StringConcatenationInLoop
                filePath = FeatureFlags.rootDir + File.separator + mAlbumName + File.separator
                        + FileNameUtils.getBaseName(fileName) + "(" + i + ")." + FileNameUtils.getExtension(fileName);
                newFile = new File(filePath);
                i++;
            } while (newFile.exists());
        }

        // item.filePath must not be null here, because new File(null) throws NullPointerException,
        // which ends the whole copyItems loop.
        insertCopy(item, newFile, new File(item.filePath), filePath);
    }

    /**
     * Holds the lock on first, the plain Object that kind 19 of initForKind sets, around the call
     * on third.
     */
    public final void flush() {
        synchronized (first) {
            androidx.activity.result.d_2.y(third);
        }
    }

    /**
     * third holds Bundles by key. A non-null state replaces the entry and null removes it. Either
     * way the previous Bundle, or null, is returned.
     */
    public final Bundle setSavedState(Bundle state, String key) {
        if (state != null) {
            return (Bundle) ((HashMap) third).put(key, state);
        }
        return (Bundle) ((HashMap) third).remove(key);
    }

    /**
     * Returns the Bundle cached in third, loading it from preferences only while third is null.
     * The stored text is a JSON array of objects with n (name), t (s, d or l) and v (value as
     * text), as written by setParameters. For example, [{"n":"a","t":"l","v":"5"}] yields a Bundle
     * with long a = 5. If nothing usable is stored, the empty Bundle in second is cached and
     * returned, so later calls do not read preferences again.
     */
    public final Bundle getParameters() {
        if ((Bundle) third == null) {
            String stored = ((l3_2) fourth).q().getString((String) first, null);
            if (stored != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray array = new JSONArray(stored);
                    for (int index = 0; index < array.length(); index++) {
                        try {
                            JSONObject object = array.getJSONObject(index);
                            String name = object.getString("n");
                            String type = object.getString("t");
                            switch (type) {
                                case "s":
                                    bundle.putString(name, object.getString("v"));
                                    break;
                                case "d":
                                    // A malformed number throws NumberFormatException, which the
                                    // inner catch turns into a log line that drops this entry
                                    // only.
                                    bundle.putDouble(name, Double.parseDouble(object.getString("v")));
                                    break;
                                case "l":
                                    bundle.putLong(name, Long.parseLong(object.getString("v")));
                                    break;
                                // An unknown type code is logged through the w3_2 logger after
                                // w3_2.f runs on it, and the entry is dropped.
                                default:
                                    d3_2 logger = ((w3_2) ((l3_2) fourth).s).z;
                                    w3_2.f(logger);
                                    logger.x.b(type, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            d3_2 logger = ((w3_2) ((l3_2) fourth).s).z;
                            w3_2.f(logger);
                            logger.x.a("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    third = bundle;
                } catch (JSONException e) {
                    d3_2 logger = ((w3_2) ((l3_2) fourth).s).z;
                    w3_2.f(logger);
                    logger.x.a("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // Reached when no string is stored or the array itself could not be parsed.
            if ((Bundle) third == null) {
                third = (Bundle) second;
            }
        }
        return (Bundle) third;
    }

    /**
     * Runs the statements in order and returns the last result, or n_2.f when there are none. A
     * result that is an o_2 or an m_2 is passed once more to first's B together with scope before
     * the next statement.
     */
    public final n_2 executeStatements(MediaItemMover scope,
            com.google.android.gms.internal.measurement.d3_2... statements) {
        n_2 result = n_2.f;
        for (com.google.android.gms.internal.measurement.d3_2 statement : statements) {
            result = o_2.z(statement);
            ua.g_2.B((MediaItemMover) third);
            if (result instanceof com.google.android.gms.internal.measurement.o_2
                    || result instanceof com.google.android.gms.internal.measurement.m_2) {
                result = ((com.google.android.gms.internal.measurement.l3_2) first).B(scope, result);
            }
        }
        return result;
    }

    /**
     * The child's parent is this scope, and it shares the interpreter in second. It starts with
     * empty variable and protected-name maps.
     */
    public final MediaItemMover createChild() {
        return new MediaItemMover(this, (com.google.android.gms.internal.measurement.l3_2) second);
    }

    /**
     * Evaluates value with this instance as the scope, through the interpreter in second.
     */
    public final n_2 evaluate(n_2 value) {
        return ((com.google.android.gms.internal.measurement.l3_2) second).B(this, value);
    }

    /**
     * Saves parameters in the format getParameters reads and caches the Bundle in third. Null
     * becomes an empty Bundle, and an empty Bundle removes the key instead of writing an empty
     * array. Only String, Long and Double values are written, each as toString text; for example,
     * Long 5 becomes {"n":…,"v":"5","t":"l"}. The cache keeps the Bundle as given, including
     * values that were not written.
     */
    public final void setParameters(Bundle parameters) {
        if (parameters == null) {
            parameters = new Bundle();
        }
        SharedPreferences.Editor editor = ((l3_2) fourth).q().edit();
        if (parameters.size() == 0) {
            editor.remove((String) first);
        } else {
            String key = (String) first;
            JSONArray array = new JSONArray();
            for (String name : parameters.keySet()) {
                Object value = parameters.get(name);
                if (value != null) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("n", name);
                        object.put("v", value.toString());
                        if (value instanceof String) {
                            object.put("t", "s");
                        } else if (value instanceof Long) {
                            object.put("t", "l");
                        } else {
                            // Types are tested in the order String, Long, Double. An Integer, a
                            // Boolean or any other type is logged and skipped.
                            if (!(value instanceof Double)) {
                                d3_2 logger = ((w3_2) ((l3_2) fourth).s).z;
                                w3_2.f(logger);
                                logger.x.b(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                // continue skips array.put, so the unsupported value is absent
                                // from the stored array.
                                continue;
                            }
                            object.put("t", "d");
                        }
                        array.put(object);
                    } catch (JSONException e) {
                        d3_2 logger = ((w3_2) ((l3_2) fourth).s).z;
                        w3_2.f(logger);
                        logger.x.b(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            editor.putString(key, array.toString());
        }
        // apply writes in the background, while third is updated at once, so getParameters sees
        // the new values right away.
        editor.apply();
        third = parameters;
    }

    /**
     * Evaluates the block's entries, in the order of the indices from block.t(), through second's
     * B with this scope. It stops at the first f_2 result and returns it. Otherwise it returns the
     * last result, or n_2.f for an empty block.
     */
    public final n_2 executeBlock(com.google.android.gms.internal.measurement.d_2 block) {
        n_2 result = n_2.f;
        Iterator iterator = block.t();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            result = ((com.google.android.gms.internal.measurement.l3_2) second).B(this, block.r(index));
            if (result instanceof com.google.android.gms.internal.measurement.f_2) {
                break;
            }
        }
        return result;
    }

    /**
     * Resolves a name up the scope chain: this scope's third map first, then each parent through
     * first. The root has no parent, so a name defined nowhere throws IllegalArgumentException
     * with the text "x is not defined".
     */
    public final n_2 lookup(String name) {
        if (((Map) third).containsKey(name)) {
            return (n_2) ((Map) third).get(name);
        }
        MediaItemMover parent = (MediaItemMover) first;
        if (parent == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }
        return parent.lookup(name);
    }

    /**
     * Binds in this scope only. A name found in fourth is protected and left unchanged. A null
     * value removes the local binding, which makes a parent's binding of that name visible again.
     */
    public final void setLocal(String name, n_2 value) {
        if (((Map) fourth).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) third).remove(name);
            return;
        }
        ((Map) third).put(name, value);
    }

    /**
     * A name not bound here but defined by an ancestor is written to the nearest ancestor that
     * defines it. Otherwise it is bound here. For example, with x = 1 in the root, a child's
     * assign("x", 2) changes the root, while assign("y", 3) binds y in the child.
     */
    public final void assign(String name, n_2 value) {
        if (!((Map) third).containsKey(name)) {
            MediaItemMover parent = (MediaItemMover) first;
            // 变量已在上层作用域定义时，写入上层
            if (parent != null && parent.isDefined(name)) {
                ((MediaItemMover) first).assign(name, value);
                return;
            }
        }
        // The protected-name check applies to the scope where the write lands.
        if (((Map) fourth).containsKey(name)) {
            return;
        }
        if (value == null) {
            ((Map) third).remove(name);
            return;
        }
        ((Map) third).put(name, value);
    }

    /**
     * True when any scope from this one up to the root binds the name. It does not look in the
     * protected-name map.
     */
    public final boolean isDefined(String name) {
        if (((Map) third).containsKey(name)) {
            return true;
        }
        MediaItemMover parent = (MediaItemMover) first;
        if (parent != null) {
            return parent.isDefined(name);
        }
        return false;
    }

    /**
     * Forwards the click to the ActionMode.Callback in first. The mode is wrapped by
     * getActionModeWrapper, and the item is wrapped in a w_2 built with the Context in second.
     */
    @Override
    public final boolean a(i.c_2 mode, MenuItem item) {
        return ((ActionMode.Callback) first).onActionItemClicked(getActionModeWrapper(mode),
                new w_2((Context) second, (h0.b_2) item));
    }

    /**
     * Same forwarding for prepare. The menu wrapper comes from the cache in fourth, so repeated
     * calls pass the same Menu object.
     */
    @Override
    public final boolean b(i.c_2 mode, j.o_2 menu) {
        return ((ActionMode.Callback) first).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    /**
     * Same forwarding for destroy. The cached wrapper for this mode stays in third.
     */
    @Override
    public final void c(i.c_2 mode) {
        ((ActionMode.Callback) first).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Same forwarding for create, with the mode and menu wrapped as above.
     */
    @Override
    public final boolean d(i.c_2 mode, j.o_2 menu) {
        return ((ActionMode.Callback) first).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    /**
     * Appends to the added-fragment list in first and throws if the fragment is already there.
     * fragment.B is set to true once it is in the list.
     */
    public final void addFragment(androidx.fragment.app.b0_2 fragment) {
        if (((ArrayList) first).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized ((ArrayList) first) {
            ((ArrayList) first).add(fragment);
        }
        fragment.B = true;
    }

    /**
     * Drops the entries that makeInactive cleared to null, leaving only live stateManagers in the
     * map.
     */
    public final void removeNullStates() {
        ((HashMap) second).values().removeAll(Collections.singleton(null));
    }

    /**
     * Records a second entry for item at destItemFile in fourth and the DAO, with extraInfo
     * cleared. Under scoped storage the work goes to ok.s or ok.u, and neither fourth nor the DAO
     * is touched there: recordCopy records the row they made.
     */
    public final void insertCopy(MediaItem item, File destItemFile, File srcMediaFile, String destPath) {
        // An IOException from the file copy reaches the catch at the end, which deletes a partly
        // written destItemFile.
        try {
            MediaItem newItem = item.copy();
            File parentFile = destItemFile.getParentFile();
            Cursor imageCursor = null;
            newItem.bucketDisplayName = parentFile != null ? parentFile.getName() : null;
            newItem.filePath = destPath;
            newItem.displayName = destItemFile.getName();
            newItem.tag = null;
            ContentValues albumValues = newItem.toContentValues();

            // Besides the ids, the bucket name and title are dropped so the insert does not take
            // the source's values for them. Bucket id and name are read back from the new row.
            albumValues.remove("_id");
            albumValues.remove("bucket_id");
            albumValues.remove("bucket_display_name");
            albumValues.remove("title");

            if (FeatureFlags.isScopedStorage()) {
                ContentValues values = new ContentValues();

                String relativePath = ok.q(
                        destItemFile,
                        "",
                        newItem instanceof ImageItem
                );

                if (newItem instanceof ImageItem) {
                    values.put("datetaken", Long.valueOf(newItem.dateTaken));
                    values.put("_display_name", newItem.displayName);
                    values.put("title", newItem.title);

                    if (relativePath != null) {
                        String sourcePath = item.filePath;
                        // Intrinsics.checkNotNull throws NullPointerException when the source item
                        // has no path.
                        Intrinsics.checkNotNull(sourcePath);
                        recordCopy(newItem, ok.s((ContentResolver) second, sourcePath, relativePath, values));
                    }
                    return;
                }
                if (newItem instanceof VideoItem) {
                    values.put("datetaken", Long.valueOf(newItem.dateTaken));
                    values.put("_display_name", newItem.displayName);
                    values.put("title", newItem.title);

                    if (relativePath != null) {
                        String sourcePath = item.filePath;
                        Intrinsics.checkNotNull(sourcePath);
                        recordCopy(newItem, ok.u((ContentResolver) second, sourcePath, relativePath, values));
                        return;
                    }
                }
                return;
            }

            // Files.copy without options fails with FileAlreadyExistsException, an IOException,
            // when the target exists. In that case, and on other IO errors, FileOps.copy takes
            // over.
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    Files.copy(
                            srcMediaFile.toPath(),
                            destItemFile.toPath(),
                            new CopyOption[0]
                    );
                } catch (IOException e) {
                    FileOps.copy(srcMediaFile, destItemFile);
                }
            } else {
                FileOps.copy(srcMediaFile, destItemFile);
            }

            // 插入新数据
            Uri uri = ((ContentResolver) second).insert(item.getCollectionUri(), albumValues);
            // When the insert returns null, newItem keeps the copied mediaId and bucket values,
            // yet it is still added to fourth and the DAO below.
            if (uri != null) {
                newItem.mediaId = (int) ContentUris.parseId(uri);

                try {
                    Uri itemUri = newItem.getPlaybackUri();
                    if (itemUri != null) {
                        imageCursor = ((ContentResolver) second).query(
                                itemUri,
                                new String[]{"bucket_id", "bucket_display_name"},
                                null, null, null
                        );
                    }

                    // When the row cannot be read, the bucket id stays the source's and the bucket
                    // name stays the destination folder name set above.
                    if (imageCursor != null && imageCursor.moveToFirst()) {
                        int bucketId = imageCursor.getInt(imageCursor.getColumnIndex("bucket_id"));
                        String bucketName = imageCursor.getString(imageCursor.getColumnIndex("bucket_display_name"));

                        newItem.bucketId = bucketId;
                        newItem.bucketDisplayName = bucketName;

                        imageCursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (imageCursor != null) {
                        imageCursor.close();
                    }
                }
            }

            ((List) fourth).add(newItem);
            if (newItem instanceof ImageItem) {
                ((MediaDao2) first).insertImage((ImageItem) newItem);
            } else if (newItem instanceof VideoItem) {
                ((MediaDao2) first).insertVideo((VideoItem) newItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (destItemFile.exists()) {
                FileOps.delete(destItemFile);
            }
        }
    }

    /**
     * Under scoped storage, the row that ok.s or ok.u made for the copy (none when uri is null),
     * recorded as insertCopy records its own insert: the row's id and bucket, fourth and the DAO.
     */
    private void recordCopy(MediaItem newItem, Uri uri) {
        if (uri == null) {
            return;
        }
        newItem.mediaId = (int) ContentUris.parseId(uri);
        // try-with-resources accepts a null cursor and skips closing it.
        try (Cursor cursor = ((ContentResolver) second).query(uri,
                new String[]{"bucket_id", "bucket_display_name"}, null, null, null)) {
            // Columns are read by position, 0 and 1, matching the projection order.
            if (cursor != null && cursor.moveToFirst()) {
                newItem.bucketId = cursor.getInt(0);
                newItem.bucketDisplayName = cursor.getString(1);
            }
        }
        ((List) fourth).add(newItem);
        if (newItem instanceof ImageItem) {
            ((MediaDao2) first).insertImage((ImageItem) newItem);
        } else if (newItem instanceof VideoItem) {
            ((MediaDao2) first).insertVideo((VideoItem) newItem);
        }
    }

    /**
     * Copies items into mAlbumItem's folder through insertItem and insertCopy, with the same
     * reversal, selfChange and listener handling as moveItems. Here third is a DataSourceContract.
     * After the loop, its onRemoved receives the recorded copies in fourth, but only if at least
     * one exists. An exception in the loop skips that call.
     */
    public final void insertItems(List<MediaItem> mUpdatedMediaItems, AlbumItem mAlbumItem,
            ProgressListener listener) {
        if (!mUpdatedMediaItems.isEmpty()) {
            boolean originSelfChange = DataSourceObserver.selfChange;
            DataSourceObserver.selfChange = !FeatureFlags.isScopedStorage();

            if (FeatureFlags.isScopedStorage()) {
                Collections.reverse(mUpdatedMediaItems);
            }

            final int totalItems = mUpdatedMediaItems.size();

            if (listener != null) {
                listener.onProgress(totalItems);
            }

            ((List) fourth).clear();
            // fourth was cleared just before this, so onRemoved sees only this batch's copies.
            int i = 0;
            try {
                for (; i < totalItems; i++) {
                    insertItem(mAlbumItem, mUpdatedMediaItems.get(i));

                    if (listener != null) {
                        listener.onError(i);
                    }
                }

                if (((List) fourth).size() > 0) {
                    ((DataSourceContract) third).onRemoved((List) fourth);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            if (!FeatureFlags.isScopedStorage()) {
                DataSourceObserver.selfChange = false;
            }
        }
    }

    /**
     * Unlike copyItem, it returns quietly when the item has no path. The destination is
     * albumPath/displayName, with the same numbered-suffix search as moveItem.
     */
    public final void insertItem(AlbumItem mAlbumItem, MediaItem mediaItem) {
        String path = mediaItem.filePath;
        if (path == null) {
            return;
        }
        File file = new File(path);

        String filePath = com.google.android.material.datepicker.f_2.x(mAlbumItem.albumPath, File.separator,
                mediaItem.displayName);

        File newFile = new File(filePath);
        if (newFile.exists()) {
            String fileName = mediaItem.displayName;
            int i = 1;
            do {
                String albumPath = mAlbumItem.albumPath;
                String separator = File.separator;
                String baseName = FileNameUtils.getBaseName(fileName);
                String extension = FileNameUtils.getExtension(fileName);
                filePath = u3.m_2.f(new StringBuilder().append(albumPath).append(separator).append(baseName)
                        .append("(").append(i), ").", extension);
                newFile = new File(filePath);
                i++;
            } while (newFile.exists());
        }

        // 插入数据
        insertCopy(mediaItem, newFile, file, filePath);
    }

    /**
     * Moves items into rootDir/mAlbumName for an instance with the repository layout, where third
     * serves both as a MediaRepository and as a DataSourceContract. The actual moves run on the
     * separate list-layout mover built below from the same resolver and DAO.
     */
    public final void insertItemsToAlbum(ProgressListener listener, String mAlbumName,
            List<MediaItem> mUpdatedMediaItems) {
        if (!mUpdatedMediaItems.isEmpty()) {
            boolean originSelfChange = DataSourceObserver.selfChange;
            DataSourceObserver.selfChange = !FeatureFlags.isScopedStorage();

            if (FeatureFlags.isScopedStorage()) {
                Collections.reverse(mUpdatedMediaItems);
            }

            final int totalItems = mUpdatedMediaItems.size();

            if (listener != null) {
                listener.onProgress(totalItems);
            }

            ((List) fourth).clear();
            // insertMediaItem collects the moved items and their originals in third and fourth as
            // lists, where this mover holds the repository: a mover of those lists does the moves,
            // and the repository then swaps the originals for the moved items.
            MediaItemMover moves = new MediaItemMover((ContentResolver) second, (MediaDao) first);
            int i = 0;
            try {
                // applyMediaDiff receives the originals and then the moved items in a finally
                // block. It therefore sees every move made so far even when one throws, and the
                // exception then reaches the outer catch.
                try {
                    for (; i < totalItems; i++) {
                        moves.insertItemToAlbum(mUpdatedMediaItems.get(i), mAlbumName);

                        if (listener != null) {
                            listener.onError(i);
                        }
                    }
                } finally {
                    ((app.media.geo.MediaRepository) third).applyMediaDiff((List) moves.fourth, (List) moves.third);
                }
                if (((List) fourth).size() > 0) {
                    ((DataSourceContract) third).onRemoved((List) fourth);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            if (!FeatureFlags.isScopedStorage()) {
                DataSourceObserver.selfChange = false;
            }
        }
    }

    /**
     * Skips items without a path. Otherwise it picks a free name under rootDir/mAlbumName, with
     * the same suffix pattern as copyItem, and moves the item through insertMediaItem on this
     * instance, which must have the list layout.
     */
    public final void insertItemToAlbum(MediaItem item, String mAlbumName) throws FileNotFoundException {
        String path = item.filePath;
        if (path == null) {
            return;
        }
        File file = new File(path);

        String filePath = FeatureFlags.rootDir + File.separator + mAlbumName + File.separator + item.displayName;

        File newFile = new File(filePath);
        if (newFile.exists()) {
            String fileName = item.displayName;
            int i = 1;
            do {
                //noinspection StringConcatenationInLoop
                filePath = FeatureFlags.rootDir + File.separator + mAlbumName + File.separator
                        + FileNameUtils.getBaseName(fileName) + "(" + i + ")." + FileNameUtils.getExtension(fileName);
                newFile = new File(filePath);
                i++;
            } while (newFile.exists());
        }

        // 插入数据
        insertMediaItem(this, newFile, item, filePath);
    }

    /**
     * Geocoding layout: first a Context, second the DAO used as MediaDao2, third a
     * ContentResolver, fourth a DataSourceContract. On API 29 and above, images of EXIF-capable
     * types first get coordinates from the original file's EXIF, saved one by one. Then every
     * image or video with non-zero coordinates and no secondaryPath gets address fields from
     * GeocoderHelper. These are saved in one batch per type and passed to onAppended.
     */
    public final void geocodeItems(List<ImageItem> imageItems, List<VideoItem> videoItems) {
        // Image
        ArrayList<ImageItem> imageSignatureItems = new ArrayList<>();
        ArrayList<MediaItem> allUpdatedItems = new ArrayList<>();
        // Turns false at the first UnsupportedOperationException and stays false, so the rest of
        // the batch skips the EXIF read.
        boolean canReadOriginal = true;

        for (ImageItem imageItem : imageItems) {
            if (Build.VERSION.SDK_INT >= 29 && canReadOriginal && DbUtil.supportsExif(imageItem.mimeType)) {
                Uri uri = imageItem.getPlaybackUri();
                if (uri != null) {
                    try {
                        // Opening the unredacted original needs media-location access. Without it
                        // the open throws UnsupportedOperationException, which the catch below
                        // treats as a stop for the whole batch.
                        Uri originalUri = MediaStore.setRequireOriginal(uri);
                        InputStream inputStream = ((ContentResolver) third).openInputStream(originalUri);
                        if (inputStream != null) {
                            try {
                                // getLatLong gives null when there is no GPS data; otherwise index
                                // 0 is the latitude and index 1 the longitude.
                                double[] coords = new ExifInterface(inputStream, 0).getLatLong();
                                inputStream.close();
                                // Coordinates are saved at once with updateImage, even if the
                                // geocoding below finds no address.
                                if (coords != null) {
                                    imageItem.latitude = coords[0];
                                    imageItem.longitude = coords[1];

                                    ((MediaDao2) second).updateImage(imageItem);
                                }
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    CloseableKt.closeFinally(inputStream, throwable);
                                }
                            }

                            CloseableKt.closeFinally(inputStream, null);
                        }
                    } catch (Exception e) {
                        if (e instanceof UnsupportedOperationException) {
                            Log.i("GeoProcessor", "\u6ca1\u6709\u540e\u53f0\u8bfb\u53d6\u4f4d\u7f6e\u7684\u6743\u9650");
                            canReadOriginal = false;
                        }
                        com.google.android.material.datepicker.f_2.t("decode exception ", e.getMessage(), "msg");
                    }
                }
            }

            double latitude = imageItem.latitude;
            // 0.0 counts as missing, so a position with latitude or longitude exactly 0 is never
            // geocoded.
            if (latitude != 0.0) {
                double longitude = imageItem.longitude;
                // A non-null secondaryPath means the item already has an address, so each item is
                // looked up only once.
                if (longitude != 0.0 && imageItem.secondaryPath == null) {
                    Address address = GeocoderHelper.getAddress(
                            (Context) first,
                            latitude,
                            longitude
                    );

                    if (address != null) {
                        imageItem.secondaryPath = address.getAddressLine(0);
                        imageItem.tertiaryPath = address.getAdminArea();
                        String locality = address.getLocality();
                        // For images, extra1 falls back to the admin area when there is no
                        // locality; for example, locality null with admin area X gives extra1 = X.
                        if (locality == null) {
                            locality = imageItem.tertiaryPath;
                        }
                        imageItem.extra1 = locality;
                        imageItem.extra2 = address.getThoroughfare();
                        imageItem.extra3 = address.getCountryName();

                        imageSignatureItems.add(imageItem);
                    }
                }
            }
        }

        // updateImages runs only for images that received an address.
        if (!imageSignatureItems.isEmpty()) {
            ((MediaDao2) second).updateImages(imageSignatureItems);
            allUpdatedItems.addAll(imageSignatureItems);
        }

        // Video
        ArrayList<VideoItem> videoSignatureItems = new ArrayList<>();
        for (VideoItem videoItem : videoItems) {
            double latitude = videoItem.latitude;
            if (latitude != 0.0) {
                double longitude = videoItem.longitude;
                if (longitude != 0.0 && videoItem.secondaryPath == null) {
                    Address address = GeocoderHelper.getAddress(
                            (Context) first,
                            latitude,
                            longitude
                    );

                    if (address != null) {
                        videoItem.secondaryPath = address.getAddressLine(0);
                        videoItem.tertiaryPath = address.getAdminArea();
                        // Unlike images, there is no fallback here, so extra1 may be null.
                        videoItem.extra1 = address.getLocality();
                        videoItem.extra2 = address.getThoroughfare();
                        videoItem.extra3 = address.getCountryName();

                        videoSignatureItems.add(videoItem);
                    }
                }
            }
        }
        if (!videoSignatureItems.isEmpty()) {
            ((MediaDao2) second).updateVideos(videoSignatureItems);
            allUpdatedItems.addAll(videoSignatureItems);
        }

        // onAppended gets the addressed images, then the addressed videos. Items that only
        // received EXIF coordinates are not included.
        if (!allUpdatedItems.isEmpty()) {
            ((DataSourceContract) fourth).onAppended(allUpdatedItems);
        }
    }

    /**
     * Uses the statement from third with token bound at position 1 through B, or n(1) when token
     * is null. On the y_2 in first, b and c run before the statement's k, o runs only after k
     * returns, and k runs in finally. The statement is handed back to third's p in every case.
     */
    public final void deleteByName(String token) {
        ((y_2) first).b();
        n1.i_2 statement = ((j.d_2) third).c();
        if (token == null) {
            statement.n(1);
        } else {
            statement.B(token, 1);
        }
        ((y_2) first).c();
        try {
            statement.k();
            ((y_2) first).o();
        } finally {
            ((y_2) first).k();
            ((j.d_2) third).p(statement);
        }
    }

    /**
     * Same sequence as deleteByName with the statement from fourth and nothing bound. A failure in
     * the statement's k skips o but still runs k and p.
     */
    public final void deleteAll() {
        ((y_2) first).b();
        n1.i_2 statement = ((j.d_2) fourth).c();
        ((y_2) first).c();
        try {
            statement.k();
            ((y_2) first).o();
        } finally {
            ((y_2) first).k();
            ((j.d_2) fourth).p(statement);
        }
    }

    /**
     * Creates an instance of the class in second through the allocator chosen in the constructor,
     * without running any of its constructors. Any failure becomes a RuntimeException that names
     * the type in third.
     */
    @Override
    public final Object o() {
        try {
            return ((UnsafeAllocator) first).newInstance((Class) second);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) third
                    + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    // 深度优先遍历，按依赖顺序输出节点
    public final void visit(Object node, ArrayList result, HashSet visiting) {
        // A node already in result has been fully processed, so shared dependencies are emitted
        // only once.
        if (result.contains(node)) {
            return;
        }
        // visiting holds the nodes on the current path, so meeting one of them again means a
        // cycle.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node missing from the map in second has no dependencies.
        ArrayList dependencies = (ArrayList) ((r.i_2) second).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int index = 0; index < size; index++) {
                visit(dependencies.get(index), result, visiting);
            }
        }
        // Post-order: every dependency is added before the node itself. With a→[b] and b→[c],
        // visiting a yields c, b, a.
        visiting.remove(node);
        result.add(node);
    }

    /**
     * Direct lookup by who in the active map. A key whose entry was cleared to null also gives
     * null.
     */
    public final androidx.fragment.app.b0_2 findActiveFragment(String who) {
        a1_2 stateManager = (a1_2) ((HashMap) second).get(who);
        if (stateManager != null) {
            return stateManager.c;
        }
        return null;
    }

    /**
     * Searches each active fragment and, when its v does not match, the nested store at
     * fragment.K.c recursively. It returns the first match in the map's iteration order, or null.
     */
    public final androidx.fragment.app.b0_2 findFragmentByWho(String who) {
        for (a1_2 stateManager : (Collection<a1_2>) ((HashMap) second).values()) {
            if (stateManager != null) {
                androidx.fragment.app.b0_2 fragment = stateManager.c;
                // who must not be null, because who.equals would throw NullPointerException.
                if (!who.equals(fragment.v)) {
                    fragment = fragment.K.c.findFragmentByWho(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Reuses the wrapper in third whose b is this mode, compared by identity, and otherwise
     * creates and keeps a new one. The same mode therefore always maps to one wrapper.
     */
    public final i.h_2 getActionModeWrapper(i.c_2 mode) {
        int size = ((ArrayList) third).size();
        for (int index = 0; index < size; index++) {
            i.h_2 wrapper = (i.h_2) ((ArrayList) third).get(index);
            if (wrapper != null && wrapper.b == mode) {
                return wrapper;
            }
        }
        i.h_2 wrapper = new i.h_2((Context) second, mode);
        ((ArrayList) third).add(wrapper);
        return wrapper;
    }

    /**
     * Only live stateManagers, so entries cleared by makeInactive are left out.
     */
    public final ArrayList getActiveStateManagers() {
        ArrayList list = new ArrayList<>();
        for (a1_2 stateManager : (Collection<a1_2>) ((HashMap) second).values()) {
            if (stateManager != null) {
                list.add(stateManager);
            }
        }
        return list;
    }

    /**
     * Unlike getActiveStateManagers, a cleared entry adds null, so the list's size equals the
     * number of map entries.
     */
    public final ArrayList getActiveFragments() {
        ArrayList list = new ArrayList<>();
        for (a1_2 stateManager : (Collection<a1_2>) ((HashMap) second).values()) {
            if (stateManager != null) {
                list.add(stateManager.c);
                continue;
            }
            list.add(null);
        }
        return list;
    }

    /**
     * An empty store returns the shared immutable empty list, and callers must not add to it.
     */
    public final List getFragments() {
        if (((ArrayList) first).isEmpty()) {
            return Collections.emptyList();
        }
        // The copy is taken under the same lock that addFragment uses, so callers get a snapshot
        // that later adds do not change.
        synchronized ((ArrayList) first) {
            return new ArrayList<>((ArrayList) first);
        }
    }

    /**
     * One wrapper per menu, cached in the map in fourth.
     */
    public final Menu getMenuWrapper(j.o_2 menu) {
        Menu wrapper = (Menu) ((r.i_2) fourth).getOrDefault(menu, null);
        if (wrapper == null) {
            wrapper = new f0_2((Context) second, menu);
            ((r.i_2) fourth).put(menu, wrapper);
        }
        return wrapper;
    }

    /**
     * b and c on the y_2 in first run before second's w(entity), and o runs only after w returns.
     * k runs in finally even when w throws.
     */
    public final void record(h2.h_2 entity) {
        ((y_2) first).b();
        ((y_2) first).c();
        try {
            ((i1.f_2) second).w(entity);
            ((y_2) first).o();
        } finally {
            ((y_2) first).k();
        }
    }

    /**
     * Registers stateManager under fragment.v unless a non-null entry is already there.
     */
    public final void makeActive(a1_2 stateManager) {
        androidx.fragment.app.b0_2 fragment = stateManager.c;
        String who = fragment.v;
        // An entry that makeInactive left as null reads as absent here, so it is overwritten.
        if (((HashMap) second).get(who) != null) {
            return;
        }
        ((HashMap) second).put(fragment.v, stateManager);
        if (u0_2.J(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Scope layout: first is the parent (null for a root), second the interpreter, third this
     * scope's variables, fourth its protected names.
     */
    public MediaItemMover(MediaItemMover parent, com.google.android.gms.internal.measurement.l3_2 interpreter) {
        third = new HashMap<>();
        fourth = new HashMap<>();
        first = parent;
        second = interpreter;
    }

    /**
     * Holds the four values as given, without checks.
     */
    public MediaItemMover(r2.a_2 firstValue, r2.a_2 secondValue, r2.b_2 thirdValue, r2.b_2 fourthValue) {
        first = firstValue;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
    }

    /**
     * Delegates to initForKind. Callers that cannot handle the checked exceptions in the signature
     * use ofKind.
     */
    public MediaItemMover(int kind, int reserved) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        initForKind(kind, reserved);
    }

    /**
     * List layout used by insertMediaItem, moveItems and copyItems: third collects new items and
     * fourth the originals or copies.
     */
    public MediaItemMover(ContentResolver contentResolver, MediaDao mediaDao) {
        first = mediaDao;
        second = contentResolver;
        third = new ArrayList<MediaItem>();
        fourth = new ArrayList<MediaItem>();
    }

    /**
     * Layout read by geocodeItems.
     */
    public MediaItemMover(Context context, MediaDao mMediaDao, ContentResolver mContentResolver,
            DataSourceContract dataSourceContract) {
        first = context;
        second = mMediaDao;
        third = mContentResolver;
        fourth = dataSourceContract;
    }

    /**
     * Layout for insertItems and insertItemsToAlbum. The same DAO and resolver are reused for the
     * separate mover that insertItemsToAlbum builds.
     */
    public MediaItemMover(MediaDao mediaDao, ContentResolver contentResolver, DataSourceContract mDataSourceContract) {
        first = mediaDao;
        second = contentResolver;
        third = mDataSourceContract;
        fourth = new ArrayList<MediaItem>();
    }

    /**
     * second, third and fourth are built with this instance and the y_2. record uses second,
     * deleteByName third and deleteAll fourth.
     */
    public MediaItemMover(y_2 database) {
        first = database;
        second = new h2.b_2(this, database, 4);
        third = new h2.i_2(this, database, 0);
        fourth = new h2.i_2(this, database, 1);
    }

    /**
     * Stores the callback in first, the component name in second, the context in third and owner
     * in fourth.
     */
    public MediaItemMover(bc1 owner, a.e_2 callback, ComponentName componentName, Context context) {
        fourth = owner;
        first = callback;
        second = componentName;
        third = context;
    }

    /**
     * Layout used by getInstance. All four helpers share the application context, so no Activity
     * context is kept.
     */
    public MediaItemMover(Context context, k2.a_2 taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        first = new a_2(applicationContext, taskExecutor);
        second = new b_2(applicationContext, taskExecutor);
        third = new f_2(applicationContext, taskExecutor);
        fourth = new g_2(applicationContext, taskExecutor);
    }

    /**
     * Fills the codepoint array in second with two chars per metadata entry and adds each entry to
     * the x_2 in third. A metadata list for which table.a(6) gives 0 has length and count 0, so
     * both stay empty.
     */
    public MediaItemMover(Typeface typeface, v0.b_2 metadataList) {
        fourth = typeface;
        first = metadataList;
        third = new androidx.emoji2.text.x_2(1024);

        v0.c_2 table = (v0.b_2) first;
        // The same vector length is computed here for the array size and again below for the loop
        // count.
        int listOffset = table.a(6);
        int length;
        if (listOffset != 0) {
            int vectorOffset = listOffset + table.a;
            int vectorStart = table.b.getInt(vectorOffset) + vectorOffset;
            length = table.b.getInt(vectorStart);
        } else {
            length = 0;
        }
        second = new char[length * 2];

        v0.c_2 countTable = (v0.b_2) first;
        int countOffset = countTable.a(6);
        int count;
        if (countOffset != 0) {
            int vectorOffset = countOffset + countTable.a;
            int vectorStart = countTable.b.getInt(vectorOffset) + vectorOffset;
            count = countTable.b.getInt(vectorStart);
        } else {
            count = 0;
        }

        for (int index = 0; index < count; index++) {
            androidx.emoji2.text.q_2 metadata = new androidx.emoji2.text.q_2(this, index);
            v0.c_2 entry = metadata.c();
            int codepointOffset = entry.a(4);
            // Character.toChars writes a supplementary codepoint such as 0x1F600 as a surrogate
            // pair into slots index*2 and index*2+1. A basic-plane codepoint fills only the first
            // slot and leaves the second as 0.
            Character.toChars(codepointOffset != 0 ? entry.b.getInt(codepointOffset + entry.a) : 0, (char[]) second,
                    index * 2);
            // Each entry must have a positive b(), which sets the upper end, b() minus 1, of the
            // range passed to third.
            ViewModelScopeKt.checkArgument("invalid metadata codepoint length", metadata.b() > 0);
            ((androidx.emoji2.text.x_2) third).a(metadata, 0, metadata.b() - 1);
        }
    }

    /**
     * fourth must be set before second because the Handler takes fourth as its callback.
     */
    public MediaItemMover(t6.f_2 source) {
        fourth = new n.a_2(0, this);
        first = new n.b_2(source);
        second = new Handler((Handler.Callback) fourth);
        third = n.d_2.t;
    }

    /**
     * Action-mode layout: third holds wrappers found by getActionModeWrapper, and fourth caches
     * menu wrappers for getMenuWrapper.
     */
    public MediaItemMover(Context context, ActionMode.Callback callback) {
        second = context;
        first = callback;
        third = new ArrayList<>();
        fourth = new r.i_2();
    }

    /**
     * Tries allocation strategies in order and stores the first that can be set up in first for
     * o(). The order is sun.misc.Unsafe.allocateInstance, then ObjectStreamClass.newInstance with
     * Object's constructor id, then ObjectInputStream.newInstance, and finally p_2.
     */
    public MediaItemMover(dc.a_2 owner, Class rawType, Type type) {
        fourth = owner;
        second = rawType;
        third = type;
        UnsafeAllocator allocator;
        try {
            // The Unsafe class is reached by reflection and its theUnsafe field made accessible.
            // Any failure moves on to the next strategy.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object unsafe = declaredField.get(null);
            Method method = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new com.google.gson.internal.m_2(method, unsafe);
        } catch (Exception e) {
            // Second strategy: ObjectStreamClass's private methods.
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class
                        .getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new com.google.gson.internal.n_2(constructorId, newInstance);
            } catch (Exception e1) {
                // Third strategy: ObjectInputStream's private newInstance.
                try {
                    Method newInstance = ObjectInputStream.class
                            .getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new com.google.gson.internal.o_2(newInstance);
                } catch (Exception e2) {
                    // Reached only when all three reflective set-ups fail.
                    allocator = new p_2();
                }
            }
        }
        first = allocator;
    }

    /**
     * Same set-up as kind 22 of initForKind, with value stored in the holder's r.
     */
    public MediaItemMover(int value) {
        initHolder(value);
    }

    /**
     * Kinds 5, 7, 8, 14, 16, 19 and 22 each get their own layout, and every other kind gets the
     * default set at the innermost branch.
     */
    private void initForKind(int kind, int reserved) {
        if (kind != 5) {
            if (kind != 14) {
                if (kind != 16) {
                    if (kind != 19) {
                        if (kind != 22) {
                            if (kind != 7) {
                                if (kind != 8) {
                                    // Default layout: three t.e_2(256, 0) in the first three slots
                                    // and an array of 32 t.i_2 in fourth.
                                    first = new t.e_2(256, 0);
                                    second = new t.e_2(256, 0);
                                    third = new t.e_2(256, 0);
                                    fourth = new t.i_2[32];
                                    return;
                                }
                                first = new r.a_2();
                                second = new SparseArray<>();
                                third = new r.c_2();
                                fourth = new r.a_2();
                                return;
                            }
                            // Kind 7 is the fragment store: first is the added list, second the
                            // active map and third the saved-state map. fourth is not set.
                            first = new ArrayList<>();
                            second = new HashMap<>();
                            third = new HashMap<>();
                            return;
                        }
                        initHolder(0);
                        return;
                    }
                    // Kind 19: first is the lock object that flush uses, and second a Handler on
                    // the main looper.
                    first = new Object();
                    second = new Handler(Looper.getMainLooper(), new n.a_2(4, this));
                    return;
                }
                // Kind 16 builds an interpreter environment: the interpreter in first, a root
                // scope in third, a child of the root in second and a module registry in fourth.
                com.google.android.gms.internal.measurement.l3_2 interpreter =
                        new com.google.android.gms.internal.measurement.l3_2(28, null);
                first = interpreter;
                // The child is created from the root so that names assigned on the root, such as
                // require and runtime.counter (starting at 0.0), are visible through lookup from
                // the child.
                MediaItemMover rootScope = new MediaItemMover(null, interpreter);
                third = rootScope;
                second = rootScope.createChild();
                i1.x_2 modules = new i1.x_2(2);
                fourth = modules;
                ((MediaItemMover) third).assign("require", new ga_2(modules));
                i1.x_2 registry = (i1.x_2) fourth;
                d1_2 platform = d1_2.a;
                registry.a.put("internal.platform", platform);
                ((MediaItemMover) third).assign("runtime.counter",
                        new com.google.android.gms.internal.measurement.g_2(0.0));
                return;
            }
            // Kind 14 sets only fourth, to an immutable empty list.
            fourth = Collections.emptyList();
            return;
        }
        // Kind 5 is the dependency-graph layout: second is the map that visit reads.
        first = new t.e_2(10, 1);
        second = new r.i_2();
        third = new ArrayList<>();
        fourth = new HashSet<>();
    }

    /**
     * Stores a new re.h_2 whose r is value in first and a fresh DialogParams in primary. The other
     * slots stay null.
     */
    private void initHolder(int value) {
        re.h_2 holder = new re.h_2();
        first = holder;
        primary = new promotion.dialog.DialogParams();
        holder.r = value;
    }
}
