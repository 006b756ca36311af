/*
 * Tests the home screen's Photos page against a stubbed media provider over a temporary folder. It
 * covers day groups in the timeline, selecting a whole day with its tick, pinching to change the
 * column count, the fast-scroll date labels while the thumb is dragged, and the empty view. Each
 * test writes its pictures before calling openPhotos, which registers the stub and builds
 * HomeActivity, so the first query already sees them. Touches are built with MotionEvent.obtain
 * and dispatched to the views directly; idle and waitFor move the main looper ahead so posted work
 * runs.
 */
package app.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.app.gallery.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.format.TimeFormatter;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;
import app.settings2.SettingsStore;
import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class PhotosFragmentTest {
    private static final long DAY = 24 * 3600 * 1000L;
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        // The older storage permissions are granted along with the media ones.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void timelineGroupsByDayTicksAGroupAndPinchSavesColumns() throws Exception {
        // a and b are three days old and one minute apart, and c is one day old, so the timeline
        // should hold two day groups.
        image("Camera/a.png", now - 3 * DAY);
        image("Camera/b.jpg", now - 3 * DAY - 60_000);
        image("Camera/c.png", now - DAY);
        PhotosFragment photos = openPhotos();
        RecyclerView list = photos.requireView().findViewById(R.id.media_item_recycler_view);
        // Five rows: the yesterday title, c, the older day's title, then a and b.
        waitFor(() -> list.getChildCount() == 5);

        // Day titles lead their groups: yesterday's one picture, then the two of three days ago.
        assertEquals(app.getString(R.string.fenvaro_browser_time_yesterday), title(list.getChildAt(0)));
        // Row 2 is the older group's title, formatted by formatFileName from the same time the
        // picture was given.
        assertEquals(TimeFormatter.formatFileName(now - 3 * DAY), title(list.getChildAt(2)));
        // Fast-scroll: a year label for the section and the first item's month in the bubble.
        assertEquals(1, photos.getScrollBar().mSectionPositions.size());
        assertEquals(TimeFormatter.formatFolderName(now - DAY), photos.getScrollBar().mData.getText().toString());

        // A long press starts select mode; the tick of the older day then selects its whole group.
        list.getChildAt(1).findViewById(R.id.iv_image).performLongClick();
        idle();
        View tick = list.getChildAt(2).findViewById(R.id.check_box);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        idle();
        assertEquals(3, photos.selectedItems.size());
        assertTrue(photos.isAllSelected());
        photos.exitSelectMode();
        idle();

        // Spreading two fingers shows one column less, and the count is kept.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The fingers start 120 px apart (half-distance 60) and end 480 px apart (half-distance
        // 240), so they spread; the span goes from 4 to 3 and is saved under
        // key_photos_span_count.
        pinch(list, 60, 240);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("key_photos_span_count", 0));
    }

    /** Dragging the fast-scroll thumb shows each section's date label once; letting go hides them. */
    @Test
    public void fastScrollShowsEachDateLabelOnceWhileDragged() throws Exception {
        // Sixty pictures, 20 days apart, cover 59 × 20 = 1180 days, over three years, so the bar
        // can have more than two sections.
        for (int i = 0; i < 60; i++) {
            image("Camera/p" + i + ".png", now - i * 20 * DAY);
        }
        PhotosFragment photos = openPhotos();
        RecyclerView list = photos.requireView().findViewById(R.id.media_item_recycler_view);
        FastScrollBar bar = photos.getScrollBar();
        waitFor(() -> bar.mSectionPositions.size() > 2 && list.getChildCount() > 0);
        // Dragging the list brings the bar out; its labels are placed once it has its height.
        long s = SystemClock.uptimeMillis();
        // Ten moves of 30 px each take the finger from y 400 up to y 100, scrolling the list so
        // the scroll bar appears.
        list.dispatchTouchEvent(MotionEvent.obtain(s, s, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(s, s + 20 * i, MotionEvent.ACTION_MOVE, 100, 400 - 30 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(s, s + 220, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> !bar.mLabelViews.isEmpty());
        View thumb = bar.getScrollbar();
        long t = SystemClock.uptimeMillis();
        // Pressing the thumb near its top and moving 35 px down drags it, which should show the
        // section labels.
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, 40, 0));
        idle();
        List<String> shown = new ArrayList<>();
        // Only children with a transition name count as labels; each label's name must be a key of
        // mSectionPositions, and no name may appear twice.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child.getTransitionName() != null && child.getVisibility() == View.VISIBLE) shown.add(child.getTransitionName());
        }
        assertTrue(shown.size() > 1);
        assertEquals(new HashSet<>(shown).size(), shown.size());
        assertTrue(bar.mSectionPositions.keySet().containsAll(shown));
        // Lifting the finger must hide every label view, leaving each of them GONE.
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 40, 0));
        for (Object label : bar.mLabelViews) {
            assertEquals(View.GONE, ((View) label).getVisibility());
        }
    }

    @Test
    public void emptyLibraryShowsTheNoPhotosView() throws Exception {
        // No pictures are written, so the provider returns nothing and the adapter stays at zero
        // items.
        PhotosFragment photos = openPhotos();
        View empty = photos.requireView().findViewById(R.id.cgallery_no_photos_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView list = photos.requireView().findViewById(R.id.media_item_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private PhotosFragment openPhotos() {
        // Registered before the activity is built, so the first query goes to this test's folder.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return activity.homeFragment.photosFragment;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /**
     * from and to are half-distances from the view's centre along a horizontal line through it.
     * Pointer 0 goes left of the centre and pointer 1 right. Each of the ten moves interpolates
     * linearly: with 60 to 240, step 1 has half-distance 78 and step 10 has 240.
     */
    private static void pinch(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, cx, cy, 1, cx - from, cx + from));
        // The second finger goes down as pointer index 1, encoded in the action's pointer-index
        // bits.
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 2, cx - from, cx + from));
        for (int i = 1; i <= 10; i++) {
            float half = from + (to - from) * i / 10;
            view.dispatchTouchEvent(touch(t + 20 * i, MotionEvent.ACTION_MOVE, cx, cy, 2, cx - half, cx + half));
        }
        // The second finger lifts first, again marked as index 1, so the final ACTION_UP carries
        // only one pointer.
        view.dispatchTouchEvent(touch(t + 220, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 2, cx - to, cx + to));
        view.dispatchTouchEvent(touch(t + 240, MotionEvent.ACTION_UP, cx, cy, 1, cx - to, cx + to));
        idle();
    }

    /**
     * Builds an event with pointer ids 0 up to fingers − 1. Pointer 0 is placed at x0 and any
     * other pointer at x1, all at height cy, with pressure and size 1.
     */
    private static MotionEvent touch(long time, int action, float cx, float cy, int fingers, float x0, float x1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The trailing arguments are metaState, buttonState, x and y precision (1), deviceId,
        // edgeFlags, source and flags.
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void image(String path, long modified) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // A 4×4 bitmap is encoded as PNG or JPEG to match the extension; the quality of 90 only
        // affects JPEG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(
                    path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream closes, so the write does not replace the chosen time; the timeline
        // groups pictures by this time.
        file.setLastModified(modified);
    }

    private static void idle() {
        // Moves the main looper ahead a fixed 500 ms, enough for the clicks above to finish their
        // posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, failing at the deadline; each round moves the
        // main looper ahead 100 ms.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
