package com.fenvaro.photos.gallery.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.startup.AppInitializer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.settings2.SettingsStore;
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
        FeatureFlags.recycleBinDir = null;
        File root = Files.createTempDirectory("media").toFile();
        File photo = new File(root, "Camera/a.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        AppInitializer.getInstance(app).initializeComponent((Class) GalleryStartup.class);

        // The flag falls only once Glide's memory and disk caches were cleared.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key-need-clear-glide-cache", true));
        waitFor(() -> MediaManager.instance != null && MediaManager.instance.repository.isBackground());
        assertTrue(new File(FeatureFlags.privateDir).isDirectory());
        assertTrue(new File(FeatureFlags.recycleBinDir).isDirectory());
        assertEquals(1, MediaManager.instance.repository.imageList.size());
        assertTrue(app.getDatabasePath("cgallery-db").exists());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
