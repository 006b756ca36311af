package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Before;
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
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.db.adapter.MediaDao2;
import app.gallery.ui3.HomeFragment;
import app.media4.TimeItem;
import app.settings2.SettingsStore;
import com.fenvaro.app.gallery.ui.home.HomeActivity;
import config.FeatureFlags;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;
import ui.timedetail.TimeDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class TimeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void media() throws Exception {
        // Earlier tests' singletons hold their own Application: start afresh.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        FeatureFlags.privateDir = null;
        FeatureFlags.recycleBinDir = null;
        File root = Files.createTempDirectory("media").toFile();
        // Ten pictures taken at noon on this day a year ago: an "on this day" memory.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        yearAgo.set(Calendar.HOUR_OF_DAY, 12);
        for (int i = 0; i < 10; i++) {
            picture(new File(root, "Trip/p" + i + ".png"), yearAgo.getTimeInMillis() - i * 60_000L);
        }
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void timePageShowsMemoryCardsAndOpensTheirDetail() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = activity.homeFragment;
        // Last year's pictures were each opened five times then: the featured refresh picks them.
        SupportSQLiteDatabase db = ((MediaDao2) MediaManager.getInstance(app).repository.database).database.getOpenHelper().getWritableDatabase();
        waitFor(() -> count(db, "SELECT COUNT(*) FROM ImageItem") == 10);
        db.execSQL("UPDATE ImageItem SET clickTimes = 5");
        activity.findViewById(R.id.home_nav_item_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeFragment time = (TimeFragment) home.timeFragment;
        RecyclerView list = time.getTimeRecyclerView();
        // The on-this-day card, then the featured-of-year card that the page generates once a year.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TimeItem onThisDay = (TimeItem) time.selectedItems.get(0);
        assertEquals(0, onThisDay.itemType);
        assertEquals(10, onThisDay.data.size());
        assertEquals(2, ((TimeItem) time.selectedItems.get(1)).itemType);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_prefs_generate_featured_of_year" + year, false));
        assertEquals(10, count(db, "SELECT COUNT(*) FROM FeaturedImageItem WHERE mediaYear = '" + (year - 1) + "'"));
        assertEquals(0, count(db, "SELECT COUNT(*) FROM ImageItem WHERE clickTimes > 0"));

        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_switcher).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName());
        assertTrue(detail != null && detail.isResumed());
        assertSame(onThisDay, time.selectedTime);
    }

    private static int count(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static void picture(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
