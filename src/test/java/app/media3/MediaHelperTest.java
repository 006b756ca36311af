/*
 * One Robolectric test of MediaHelper.getTrashedImagesAll. It writes three PNGs named in the
 * platform's trash pattern with expiry times relative to now, serves the folder as the "media"
 * provider, and checks which names come back. The names are stripped of their trash prefix and
 * sorted, so the provider's order does not matter.
 */
package app.media3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.media4.MediaItem;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class MediaHelperTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The recycle bin (Android 11+) lists the system trash but drops what expired over a day ago. */
    @Test
    public void trashedItemsAreListedUntilADayAfterTheyExpire() throws Exception {
        // Seconds since the epoch, the unit used for the expiry in the file name.
        long now = System.currentTimeMillis() / 1000;
        // kept expires 29 days ahead.
        trashed("kept", now + 29L * 24 * 3600);
        // late expired 12 hours ago, less than a day back, so it is still listed.
        trashed("late", now - 12 * 3600);
        // gone expired 3 days ago, more than a day back, so it is dropped.
        trashed("gone", now - 3L * 24 * 3600);
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));

        List<String> names = new ArrayList<>();
        for (Object item : MediaHelper.getTrashedImagesAll(app.getContentResolver())) {
            // The regex removes the ".trashed-<digits>-" prefix, so ".trashed-123-kept.png"
            // becomes "kept.png".
            names.add(new File(((MediaItem) item).filePath).getName().replaceFirst("^\\.trashed-\\d+-", ""));
        }
        // Sorting by natural order makes the comparison independent of the order the items are
        // listed in.
        names.sort(null);
        assertEquals(List.of("kept.png", "late.png"), names);
    }

    /** A file in the system trash, as the platform names it: .trashed-<expiry seconds>-<name>. */
    private void trashed(String name, long expires) throws Exception {
        // Every file goes into Camera, with the expiry seconds embedded in its name.
        File file = new File(folder.getRoot(), "Camera/.trashed-" + expires + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
