/*
 * Fills in location data for stored images and videos and writes it back through the repository's
 * fullSyncer. Unless the run is forced, it returns at once when the stored flag
 * key_geo_process_success is already set. On API 29 and above it first reads latitude and
 * longitude from each image's original EXIF and saves them in batches of 100. It then geocodes
 * images and videos into address fields, writes the ones that got an address, sets the success
 * flag, and passes every changed item to onAppended in a single call.
 */
package app.media.geo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.exifinterface.media.ExifInterface;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.db.adapter.MediaDao2;
import app.constraints.tracker.MediaItemMover;
import location.GeocoderHelper;
import app.media4.ImageItem;
import app.media4.MediaItem;
import app.media4.VideoItem;
import app.settings2.SettingsStore;

public final class GeocodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When true, the pass runs even after an earlier success, and it geocodes every geotagged item
     * rather than only those that lack an address.
     */
    public final boolean $force;
    public final MediaRepository $repository;

    public GeocodeJob(MediaRepository mediaRepository, boolean force, Continuation continuation) {
        super(2, continuation);
        this.$repository = mediaRepository;
        this.$force = force;
    }

    /**
     * The job as the full reload (MediaRepository.syncWithTimer) runs it: the body at once, on the
     * caller's coroutine.
     */
    public GeocodeJob(MediaRepository mediaRepository, boolean force) {
        this(mediaRepository, force, null);
    }

    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Returns a fresh job with the same repository and flag, bound to the given continuation;
        // the scope value is ignored.
        return new GeocodeJob(this.$repository, this.$force, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh copy and runs its body straight away, so the result of invokeSuspend is
        // discarded and Unit is always returned.
        GeocodeJob geocodeJob = (GeocodeJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        geocodeJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure.
        ResultKt.throwOnFailure(result);
        MediaRepository mediaRepository = this.$repository;
        SettingsStore settings = mediaRepository.getSettings();
        // With no settings object the flag counts as unset, so the pass runs.
        boolean processed = settings != null ? settings.defaultPrefs.getBoolean("key_geo_process_success", false) : false;
        boolean force = this.$force;
        // Example: processed=true with force=false returns here; processed=true with force=true
        // runs the whole pass again.
        if (processed && !force) {
            return Unit.INSTANCE;
        }
        // Below, the processor's first, second, third and fourth members are cast and used as
        // Context, MediaDao2, ContentResolver and DataSourceContract.
        MediaItemMover processor = mediaRepository.fullSyncer;
        // MediaStore.setRequireOriginal exists only from API 29, so older devices skip EXIF
        // extraction and only geocode coordinates that are already stored.
        if (Build.VERSION.SDK_INT >= 29) {
            // Read the original location from the EXIF data, saving the results in batches of 100
            try {
                ArrayList allImages = ((MediaDao2) processor.second).getAllImages();
                ArrayList batch = new ArrayList<>();
                Iterator iterator = allImages.iterator();
                // pending counts the items in batch; both change together, so it always equals
                // batch.size().
                int pending = 0;
                while (iterator.hasNext()) {
                    ImageItem imageItem = (ImageItem) iterator.next();
                    // Images whose mimeType fails i3.h_2.l are skipped before any file is opened.
                    if (!i3.h_2.l(imageItem.mimeType)) {
                        continue;
                    }
                    Uri uri = imageItem.getUri();
                    if (uri != null) {
                        try {
                            // The original file is requested so that the EXIF location data is
                            // available. An UnsupportedOperationException from this step is logged
                            // under the GeoProcessor tag.
                            Uri originalUri = MediaStore.setRequireOriginal(uri);
                            InputStream stream = ((ContentResolver) processor.third).openInputStream(originalUri);
                            if (stream != null) {
                                try {
                                    // getLatLong returns null when the EXIF data has no usable GPS
                                    // position, so such images are not batched and keep their
                                    // stored coordinates.
                                    double[] latLong = new ExifInterface(stream, 0).getLatLong();
                                    if (latLong != null) {
                                        // Index 0 of the array is latitude and index 1 is
                                        // longitude.
                                        imageItem.latitude = latLong[0];
                                        imageItem.longitude = latLong[1];
                                        batch.add(imageItem);
                                        pending++;
                                    }
                                } catch (Throwable e) {
                                    // An Exception rethrown here lands in the catch below and
                                    // skips only this image; an Error escapes the whole job.
                                    za.x_2.d(stream, e);
                                    throw e;
                                }
                                za.x_2.d(stream, null);
                            }
                        } catch (Exception e) {
                            if (e instanceof UnsupportedOperationException) {
                                Log.i("GeoProcessor",
                                        "\u6ca1\u6709\u540e\u53f0\u8bfb\u53d6\u4f4d\u7f6e\u7684\u6743\u9650");
                            }
                            // A failure on a single image skips that image, which keeps its
                            // stored location, and the pass goes on with the next one.
                            continue;
                        }
                    }
                    // Flushes every 100 found locations. Example: 250 geotagged images give writes
                    // of 100 and 100 here, then 50 after the loop.
                    if (pending == 100) {
                        ((MediaDao2) processor.second).updateImages(batch);
                        batch.clear();
                        pending = 0;
                    }
                }
                // Writes the last partial batch; when no locations were found, nothing is written.
                if (pending > 0) {
                    ((MediaDao2) processor.second).updateImages(batch);
                    batch.clear();
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException ends the EXIF pass. Batches already written stay, the
                // unsaved current batch is dropped, and geocoding still runs.
                com.google.android.material.datepicker.f_2.t("Geocoder failed ", e.getMessage(), "msg");
            }
        }
        MediaDao2 dao = (MediaDao2) processor.second;
        List images;
        // Forced runs geocode every geotagged image again, including those that already have an
        // address.
        if (force) {
            images = dao.getGeotaggedImages();
        } else {
            // Images that have a location but no address yet
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL",
                    0);
            RoomDatabase database = dao.database;
            // Room checks that this blocking query is not running inside a suspending transaction.
            database.assertNotSuspendingTransaction();
            Cursor cursor = i3.h_2.r(database, query);
            ArrayList queried;
            try {
                // Each column index is looked up once by name through f3.h0_2.f, before the row
                // loop starts.
                int orientationIndex = f3.h0_2.f(cursor, "orientation");
                int idIndex = f3.h0_2.f(cursor, "_id");
                int titleIndex = f3.h0_2.f(cursor, "title");
                int displayNameIndex = f3.h0_2.f(cursor, "_display_name");
                int mimeTypeIndex = f3.h0_2.f(cursor, "mime_type");
                int widthIndex = f3.h0_2.f(cursor, "width");
                int heightIndex = f3.h0_2.f(cursor, "height");
                int sizeIndex = f3.h0_2.f(cursor, "_size");
                int dataIndex = f3.h0_2.f(cursor, "_data");
                int bucketIdIndex = f3.h0_2.f(cursor, "bucket_id");
                int bucketDisplayNameIndex = f3.h0_2.f(cursor, "bucket_display_name");
                int latitudeIndex = f3.h0_2.f(cursor, "latitude");
                int longitudeIndex = f3.h0_2.f(cursor, "longitude");
                int favoriteIndex = f3.h0_2.f(cursor, "favorite");
                int privateIndex = f3.h0_2.f(cursor, "private");
                int privatePathIndex = f3.h0_2.f(cursor, "privatePath");
                int recycledIndex = f3.h0_2.f(cursor, "recycled");
                int recycledDateIndex = f3.h0_2.f(cursor, "recycledDate");
                int recycleBinPathIndex = f3.h0_2.f(cursor, "recycleBinPath");
                int addressIndex = f3.h0_2.f(cursor, "address");
                int adminIndex = f3.h0_2.f(cursor, "admin");
                int localityIndex = f3.h0_2.f(cursor, "locality");
                int thoroughfareIndex = f3.h0_2.f(cursor, "thoroughfare");
                int countryNameIndex = f3.h0_2.f(cursor, "countryName");
                int clickTimesIndex = f3.h0_2.f(cursor, "clickTimes");
                int labelIndex = f3.h0_2.f(cursor, "label");
                int dateTakenIndex = f3.h0_2.f(cursor, "datetaken");
                int dateAddedIndex = f3.h0_2.f(cursor, "date_added");
                int dateModifiedIndex = f3.h0_2.f(cursor, "date_modified");
                int mediaYearIndex = f3.h0_2.f(cursor, "mediaYear");
                int mediaMonthIndex = f3.h0_2.f(cursor, "mediaMonth");
                int mediaDayIndex = f3.h0_2.f(cursor, "mediaDay");
                int mediaTimelineMonthIndex = f3.h0_2.f(cursor, "mediaTimelineMonth");
                // Sized to the row count; an empty result gives an empty list, and the geocoding
                // loop then does nothing.
                queried = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    ImageItem imageItem = new ImageItem(id);
                    imageItem.orientation = cursor.getInt(orientationIndex);
                    imageItem.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                    imageItem.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                    imageItem.mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                    imageItem.width = cursor.getInt(widthIndex);
                    imageItem.height = cursor.getInt(heightIndex);
                    imageItem.size = cursor.getInt(sizeIndex);
                    imageItem.filePath = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                    imageItem.bucketId = cursor.getInt(bucketIdIndex);
                    imageItem.bucketDisplayName = cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex);
                    imageItem.latitude = cursor.getDouble(latitudeIndex);
                    imageItem.longitude = cursor.getDouble(longitudeIndex);
                    imageItem.isFavorite = cursor.getInt(favoriteIndex) != 0;
                    imageItem.hasLocalFile = cursor.getInt(privateIndex) != 0;
                    imageItem.localPath = cursor.isNull(privatePathIndex) ? null : cursor.getString(privatePathIndex);
                    imageItem.hasCachedFile = cursor.getInt(recycledIndex) != 0;
                    imageItem.trashDate = cursor.getLong(recycledDateIndex);
                    imageItem.recycleBinPath = cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex);
                    // Columns map to fields with different names: address into secondaryPath,
                    // admin into tertiaryPath, and locality, thoroughfare and countryName into
                    // extra1 to extra3. The geocoding loop writes these same fields.
                    imageItem.secondaryPath = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                    imageItem.tertiaryPath = cursor.isNull(adminIndex) ? null : cursor.getString(adminIndex);
                    imageItem.extra1 = cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex);
                    imageItem.extra2 = cursor.isNull(thoroughfareIndex) ? null : cursor.getString(thoroughfareIndex);
                    imageItem.extra3 = cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex);
                    imageItem.flags = cursor.getInt(clickTimesIndex);
                    imageItem.tag = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                    imageItem.dateTaken = cursor.getLong(dateTakenIndex);
                    imageItem.dateAdded = cursor.getLong(dateAddedIndex);
                    imageItem.dateModified = cursor.getLong(dateModifiedIndex);
                    imageItem.signature = cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex);
                    imageItem.folderName = cursor.isNull(mediaMonthIndex) ? null : cursor.getString(mediaMonthIndex);
                    imageItem.fileName = cursor.isNull(mediaDayIndex) ? null : cursor.getString(mediaDayIndex);
                    imageItem.extension = cursor.isNull(mediaTimelineMonthIndex) ? null : cursor.getString(mediaTimelineMonthIndex);
                    queried.add(imageItem);
                }
            } finally {
                // Runs in finally so the cursor is closed and the query released even if mapping a
                // row throws.
                cursor.close();
                query.release();
            }
            images = queried;
        }
        ArrayList updatedImages = new ArrayList<>();
        ArrayList changedItems = new ArrayList<>();
        Iterator iterator = images.iterator();
        while (iterator.hasNext()) {
            MediaItem imageItem = (ImageItem) iterator.next();
            // Each item costs one GeocoderHelper lookup; a null address leaves the item unchanged
            // and keeps it out of the update.
            Address address = GeocoderHelper.getAddress((Context) processor.first, imageItem.latitude, imageItem.longitude);
            if (address != null) {
                imageItem.secondaryPath = address.getAddressLine(0);
                imageItem.tertiaryPath = address.getAdminArea();
                String locality = address.getLocality();
                // For images only, a missing locality falls back to the admin area. Example: an
                // address with an admin area but no locality stores that admin area in both
                // tertiaryPath and extra1. Videos below get no such fallback.
                if (locality == null) {
                    locality = imageItem.tertiaryPath;
                }
                imageItem.extra1 = locality;
                imageItem.extra2 = address.getThoroughfare();
                imageItem.extra3 = address.getCountryName();
                updatedImages.add(imageItem);
            }
        }
        // Only images that got an address are written and reported.
        if (!updatedImages.isEmpty()) {
            ((MediaDao2) processor.second).updateImages(updatedImages);
            changedItems.addAll(updatedImages);
        }
        MediaDao2 videoDao = (MediaDao2) processor.second;
        // Videos come from DAO queries: every geotagged video when forced, otherwise only those
        // with no address.
        List videos = force ? videoDao.getGeotaggedVideos() : videoDao.getVideosWithoutAddress();
        ArrayList updatedVideos = new ArrayList<>();
        Iterator videoIterator = videos.iterator();
        while (videoIterator.hasNext()) {
            MediaItem videoItem = (VideoItem) videoIterator.next();
            Address address = GeocoderHelper.getAddress((Context) processor.first, videoItem.latitude, videoItem.longitude);
            if (address != null) {
                videoItem.secondaryPath = address.getAddressLine(0);
                videoItem.tertiaryPath = address.getAdminArea();
                videoItem.extra1 = address.getLocality();
                videoItem.extra2 = address.getThoroughfare();
                videoItem.extra3 = address.getCountryName();
                updatedVideos.add(videoItem);
            }
        }
        if (!updatedVideos.isEmpty()) {
            ((MediaDao2) processor.second).updateVideos(updatedVideos);
            changedItems.addAll(updatedVideos);
        }
        SharedPreferences.Editor edit = SettingsStore.getInstance((Context) processor.first).defaultPrefs.edit();
        // The flag is set even when nothing was found or geocoded, or when the EXIF pass ended
        // early, so later unforced runs return at once.
        edit.putBoolean("key_geo_process_success", true);
        edit.apply();
        // Listeners get one onAppended call with images first, then videos, and no call when
        // nothing changed.
        if (!changedItems.isEmpty()) {
            ((DataSourceContract) processor.fourth).onAppended(changedItems);
        }
        return Unit.INSTANCE;
    }
}
