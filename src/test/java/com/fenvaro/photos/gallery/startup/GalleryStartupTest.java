/*
 * Checks what the app's startup component does, run in a Robolectric application with a media
 * provider registered from a temporary directory. Each test first resets the media, settings and
 * directory singletons. The first test writes one PNG, initializes GalleryStartup through AndroidX
 * App Startup and waits for the Glide-clear preference flag to fall and the media repository to
 * report isBackground, then checks the directories, the single indexed image and the database
 * file. The second test makes a later start, with the flag already false and a Glide cache file
 * present. It then opens Home twice and compares the TopAlbum rows read by topAlbums, showing the
 * default albums are inserted once.
 */
package com.fenvaro.photos.gallery.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.startup.AppInitializer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.settings2.SettingsStore;
import com.fenvaro.app.gallery.ui.home.HomeActivity;
import location.GeocoderHelper;
import config.FeatureFlags;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class GalleryStartupTest {
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void startupClearsGlideCacheSetsUpFoldersAndScans() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Earlier tests' singletons hold their own Application (prefs, cache dir): start afresh.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        FeatureFlags.privateDir = null;
        // new File(null) would throw, so the directory checks below pass only if this startup sets
        // both fields again.
        FeatureFlags.recycleBinDir = null;
        File root = Files.createTempDirectory("media").toFile();
        File photo = new File(root, "Camera/a.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4 by 4 bitmap saved as PNG gives the folder one image file, the single entry
            // expected in imageList.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        // initializeComponent runs GalleryStartup's create through the library; the raw Class cast
        // is why the method suppresses unchecked and rawtypes warnings.
        AppInitializer.getInstance(app).initializeComponent((Class) GalleryStartup.class);

        // The flag falls only once Glide's memory and disk caches were cleared.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key-need-clear-glide-cache", true));
        // The test never calls getInstance, so a non-null manager here was created by the startup
        // itself.
        waitFor(() -> MediaManager.instance != null && MediaManager.instance.repository.isBackground());
        assertTrue(new File(FeatureFlags.privateDir).isDirectory());
        assertTrue(new File(FeatureFlags.recycleBinDir).isDirectory());
        assertEquals(1, MediaManager.instance.repository.imageList.size());
        assertTrue(app.getDatabasePath("cgallery-db").exists());
    }

    @Test
    public void laterStartKeepsGlideCacheAndHomeInsertsDefaultAlbumsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        FeatureFlags.privateDir = null;
        FeatureFlags.recycleBinDir = null;
        // An empty media directory: this test is about caches and albums, not scanned files.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, Files.createTempDirectory("media").toFile()));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // A later start: the first one cleared Glide's cache already, and Glide has cached a picture since.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key-need-clear-glide-cache", false).commit();
        // Glide's default disk cache folder under the cache dir; the file still existing at the
        // check below shows startup left the cache alone.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/cached.0");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        // With cameraDir null, the checks below still expect a camera album, keyed by the computed
        // DCIM/Camera path.
        FeatureFlags.cameraDir = null; // a phone without DCIM/Camera yet (J3)
        // AppInitializer keeps the first test's result, so the startup's entry is called as the library does.
        new GalleryStartup().create(app);
        waitFor(() -> MediaManager.instance != null && MediaManager.instance.repository.isBackground());
        assertTrue(cached.exists());

        // The default albums belong to the Gallery5 variant that the Application sets (mode 5); Home
        // inserts them a second after it opens.
        assertEquals(5, GeocoderHelper.mode);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Advancing the looper clock by one second lets Home's delayed insert run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key-gallery5-first-insert-default-album-item", false));
        String first = topAlbums(app);
        // split drops the trailing empty piece, so "3@1000;42@1000;" gives two rows: the camera
        // album and bucket 3.
        assertEquals(2, first.split(";").length);
        // The camera album is keyed by the camera path whether or not the folder exists.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").exists());
        // The expected key is the hash of the lowercased absolute path, widened to long to match
        // the long read from bucket_id.
        long camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").getAbsolutePath().toLowerCase().hashCode();
        // Prefixing ";" anchors each match at a row start, so ";3@" cannot match the tail of a row
        // such as "13@".
        assertTrue(first, (";" + first).contains(";" + camera + "@") && (";" + first).contains(";3@"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // A second Home is given two looper seconds plus a real half second; unchanged rows,
        // add_time included, show nothing was inserted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        assertEquals(first, topAlbums(app));
    }

    private static String topAlbums(Application app) {
        // Opened read-only and closed in finally; ordering by bucket_id makes two reads of the
        // same rows give equal strings whatever the insertion order.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("cgallery-db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT bucket_id, add_time FROM TopAlbum ORDER BY bucket_id", null)) {
            StringBuilder rows = new StringBuilder();
            while (c.moveToNext()) rows.append(c.getLong(0)).append('@').append(c.getLong(1)).append(';');
            return rows.toString();
        } finally {
            db.close();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms with a 10 000 ms limit, idling the main looper between checks; the
        // assertion fails with "timed out" past the deadline.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
