/*
 * Checks that the media manager's repository copies what the stubbed media provider reports into
 * the app's SQLite database and into image and video lists sorted newest first. It also checks
 * that the repository reloads after the provider rescans. setUp writes two images and one video
 * with chosen modification times into a new temporary root and registers the stub as the "media"
 * provider. Each test then waits for the repository to report isBackground before it checks the
 * lists, or counts table rows through a read-only connection.
 */
package app.album4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.media.geo.MediaRepository;
import app.media4.MediaItem;
import app.settings2.SettingsStore;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class MediaManagerTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance, so every offset below is measured from the same moment.
     */
    private final long now = System.currentTimeMillis();
    private File root;
    private MediaProviderStub provider;

    @Before
    public void setUp() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        // As at the app's start (GlideCacheClearer runs first), the settings store exists already.
        SettingsStore.instance = null;
        SettingsStore.helper.getCacheInstance(app);
        root = Files.createTempDirectory("media").toFile();
        // Modification times decide the order: new.jpg is one day old, clip.mp4 two days old and
        // old.png three days old.
        image("Camera/old.png", now - 3 * DAY);
        image("Camera/new.jpg", now - DAY);
        // The clip is an empty file; the tests only check its name and its row in the VideoItem
        // table.
        File clip = new File(root, "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        clip.setLastModified(now - 2 * DAY);
        provider = MediaProviderStub.register(app, root);
        ShadowContentResolver.registerProviderInternal("media", provider);
    }

    @Test
    public void loadsMediaStoreIntoDatabaseAndSortedLists() throws Exception {
        MediaRepository repository = MediaManager.getInstance(app).repository;
        // isBackground is used as the signal that the first load has finished and the lists are
        // filled.
        waitFor(() -> repository.isBackground());

        // Newest first: new.jpg (one day old) comes before old.png (three days old).
        assertEquals(List.of("new.jpg", "old.png"), names(repository.imageList));
        assertEquals(List.of("clip.mp4"), names(repository.videoList));
        assertEquals(2, rows("ImageItem"));
        assertEquals(1, rows("VideoItem"));
    }

    @Test
    public void reloadsWhenMediaStoreChanges() throws Exception {
        MediaRepository repository = MediaManager.getInstance(app).repository;
        waitFor(() -> repository.isBackground());

        // Given the current time, so it must sort ahead of both earlier images once the rescan is
        // picked up.
        image("Camera/newest.png", now);
        provider.rescan();

        // Waiting for three images is not enough on its own; the test also waits until the
        // repository is no longer paused before it reads the list.
        waitFor(() -> repository.imageList.size() == 3 && !repository.isPaused());
        assertEquals(List.of("newest.png", "new.jpg", "old.png"), names(repository.imageList));
        assertEquals(3, rows("ImageItem"));
    }

    private void image(String path, long modified) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 bitmap is encoded as PNG or JPEG to match the extension, so the files are real
            // images; PNG ignores the quality value of 90.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(
                    path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream is closed, so the write does not overwrite the chosen time.
        file.setLastModified(modified);
    }

    private long rows(String table) {
        // Opened read-only on the app's "cgallery-db" file, so counting rows cannot change what
        // the repository wrote.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("cgallery-db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    private static List<String> names(List<MediaItem> items) {
        return items.stream().map(item -> item.displayName).collect(Collectors.toList());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds. Each round first fails the test if the deadline
        // has passed, then moves the main looper ahead 100 ms so posted work and results can run.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
