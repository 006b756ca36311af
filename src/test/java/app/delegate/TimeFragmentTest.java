/*
 * Robolectric tests cover the Time page of the home screen: its memory cards, cover cycling, place
 * cards, place grouping and the list of further events, each opening a detail fragment. Before
 * each test, singletons and feature folders are reset, and ten pictures are written on today's day
 * of the month in a past year, plus ten from the start of last year when that past year is further
 * back. A provider over the folder is registered and permissions are granted. Tests open
 * HomeActivity through openHome, which keeps the controller so closeHome can destroy it after the
 * test. They poll with waitFor, which advances the looper clock, and read or edit the index
 * database with raw SQL. They measure and lay out RecyclerViews by hand so view holders exist,
 * then click them. Geocoding tests shadow the geocoder with PlacesGeocoder, whose places list is
 * set before the scan.
 */
package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import app.dialog.TimeDetailHeaderView;
import app.db.adapter.MediaDao2;
import app.gallery.ui3.HomeFragment;
import app.gallery4.GalleryFragment;
import app.media.geo.MediaRepository;
import app.gallery4.TimeLocationFragment;
import app.media4.MediaItem;
import app.media4.TimeItem;
import app.media4.TimeLocationItem;
import app.settings2.SettingsStore;
import app.zalvolia.ZalvoLiaFragment;
import com.fenvaro.photos.gallery.widget.RoundPlayView;
import com.fenvaro.app.gallery.ui.home.HomeActivity;
import config.FeatureFlags;
import gallery.ai.photoeditor.R;
import start.PlacesGeocoder;
import stand.media.MediaProviderStub;
import ui.CallbackProxyProvider;
import ui.timedetail.TimeDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class TimeFragmentTest {
    /**
     * The Robolectric application, used for the provider, permissions, preferences and
     * MediaManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Temporary folder the provider serves; tests add or delete files in it and then call rescan.
     */
    private File root;
    /**
     * Kept so tests can call rescan after changing files under root.
     */
    private MediaProviderStub provider;
    /**
     * Number of ImageItem rows expected once the scan is done: 10, or 20 when the extra folder of
     * pictures was written.
     */
    private int pictures;
    /**
     * Controller of the activity opened by openHome; null when a test opens none.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void media() throws Exception {
        // Earlier tests' singletons hold their own Application: start afresh.
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        SettingsStore.instance = null;
        FeatureFlags.privateDir = null;
        FeatureFlags.recycleBinDir = null;
        // A new temporary folder per test keeps other tests' pictures out of the scan.
        root = Files.createTempDirectory("media").toFile();
        // Ten pictures taken at noon on this day in the latest past year that has it (on 29
        // February, four years back): an "on this day" memory.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Calendar yearAgo;
        // Counts how many years the loop steps back, starting from one year.
        int years = 0;
        do {
            // Each pass starts again from now. When the day does not exist in the target month,
            // Calendar.add clamps it, so the day-of-month check fails and the loop goes back one
            // more year.
            yearAgo = Calendar.getInstance();
            yearAgo.add(Calendar.YEAR, -++years);
        } while (yearAgo.get(Calendar.DAY_OF_MONTH) != day);
        // Noon keeps the ten pictures, spaced one minute apart going backwards, on the same day.
        yearAgo.set(Calendar.HOUR_OF_DAY, 12);
        for (int i = 0; i < 10; i++) {
            // p0 is the newest picture and p9 is nine minutes older.
            picture(new File(root, "Trip/p" + i + ".png"), yearAgo.getTimeInMillis() - i * 60_000L);
        }
        // The featured refresh takes last year's pictures: on 29 February, ten more from 1 January.
        Calendar lastYear = Calendar.getInstance();
        // Noon on the first day of the previous year. Seconds keep their current value.
        lastYear.set(lastYear.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1, 12, 0);
        // Only when the memory year is further back than last year; otherwise the ten Trip
        // pictures already fall in last year.
        for (int i = 0; years > 1 && i < 10; i++) {
            picture(new File(root, "Winter/w" + i + ".png"), lastYear.getTimeInMillis() - i * 60_000L);
        }
        // For example, with years = 1 only Trip exists and 10 rows are expected; with years = 4
        // Trip and Winter give 20.
        pictures = years > 1 ? 20 : 10;
        provider = MediaProviderStub.register(app, root);
        ShadowContentResolver.registerProviderInternal("media", provider);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @Test
    public void timePageShowsMemoryCardsAndOpensTheirDetail() throws Exception {
        HomeActivity activity = openHome();
        HomeFragment home = activity.homeFragment;
        // Last year's pictures were each opened five times then: the featured refresh picks them.
        SupportSQLiteDatabase db = ((MediaDao2) MediaManager.getInstance(app).repository.database).database.getOpenHelper().getWritableDatabase();
        // Waits until every picture is indexed, so the update below covers them all.
        waitFor(() -> count(db, "SELECT COUNT(*) FROM ImageItem") == pictures);
        db.execSQL("UPDATE ImageItem SET clickTimes = 5");
        // Opens the fourth nav item, the Time page, only after the click counts are set.
        activity.findViewById(R.id.home_nav_item_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeFragment time = (TimeFragment) home.timeFragment;
        RecyclerView list = time.getTimeRecyclerView();
        // The on-this-day card, then the featured-of-year card that the page generates once a year.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // selectedItems follows the adapter order: first the itemType 0 card holding all ten Trip
        // pictures.
        TimeItem onThisDay = (TimeItem) time.selectedItems.get(0);
        assertEquals(0, onThisDay.itemType);
        assertEquals(10, onThisDay.data.size());
        assertEquals(2, ((TimeItem) time.selectedItems.get(1)).itemType);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The flag key ends with the current year, which is how the page records that it has
        // already generated this year's featured card.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_prefs_generate_featured_of_year" + year, false));
        // Ten featured rows for last year: the Trip pictures when years is 1, the Winter pictures
        // otherwise, because Trip is then older.
        assertEquals(10, count(db, "SELECT COUNT(*) FROM FeaturedImageItem WHERE mediaYear = '" + (year - 1) + "'"));
        // After generating, no ImageItem keeps a click count, so the click counts set earlier were
        // all cleared.
        assertEquals(0, count(db, "SELECT COUNT(*) FROM ImageItem WHERE clickTimes > 0"));

        // Measured and laid out at 320×2000 by hand; without a layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        // performClick returns true only when a click listener handled it, so this also checks the
        // card is clickable.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_switcher).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The detail is looked up by its class's simple name used as the tag.
        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName());
        assertTrue(detail != null && detail.isResumed());
        assertSame(onThisDay, time.selectedTime);
        // The open detail follows the memories: with a picture deleted from the phone, the day
        // holds too few for a memory, and its detail closes.
        assertTrue(new File(root, "Trip/p0.png").delete());
        // rescan makes the provider reflect the deleted file. The detail closes asynchronously
        // after the reload, so the test waits for the tag to disappear.
        provider.rescan();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName()) == null);
    }

    /** J10: the On this day detail, opened after the featured memory's, shows none of that memory's dates. */
    @Test
    public void onThisDayDetailShowsNoOtherMemorysDate() throws Exception {
        HomeActivity activity = openHome();
        // Same setup as the first test: all rows get clickTimes 5 so the featured card is
        // generated next to the on-this-day card.
        SupportSQLiteDatabase db = ((MediaDao2) MediaManager.getInstance(app).repository.database).database.getOpenHelper().getWritableDatabase();
        waitFor(() -> count(db, "SELECT COUNT(*) FROM ImageItem") == pictures);
        db.execSQL("UPDATE ImageItem SET clickTimes = 5");
        activity.findViewById(R.id.home_nav_item_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeFragment time = (TimeFragment) activity.homeFragment.timeFragment;
        RecyclerView list = time.getTimeRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        // Position 1 is the featured card; its subtitle dates are kept for the comparison at the
        // end.
        RoundPlayView featured = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.round_play_view);
        String dates = featured.getTvSubTitle().getText().toString();
        assertFalse(dates.isEmpty());
        assertTrue(featured.findViewById(R.id.view_switcher).performClick());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName()) != null);
        // Back closes the featured detail, so the next lookup by tag finds the detail opened from
        // the first card.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName()) == null);

        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_switcher).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        TimeDetailFragment detail = (TimeDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(TimeDetailFragment.class.getSimpleName());
        RecyclerView detailList = detail.requireView().findViewById(R.id.media_item_recycler_view);
        // Eleven items: the header at position 0 and the ten on-this-day pictures.
        waitFor(() -> detailList.getAdapter() != null && detailList.getAdapter().getItemCount() == 11);
        detailList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        detailList.layout(0, 0, 320, 2000);
        TimeDetailHeaderView header = (TimeDetailHeaderView) detailList.findViewHolderForAdapterPosition(0).itemView;
        // The on-this-day header must not show the subtitle copied from the featured card opened
        // before.
        assertNotEquals(dates, header.subTitleView.getText().toString());
    }

    @Test
    public void memoryCardCyclesItsCoverEveryFourSeconds() throws Exception {
        HomeActivity activity = openHome();
        activity.findViewById(R.id.home_nav_item_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeFragment time = (TimeFragment) activity.homeFragment.timeFragment;
        RecyclerView list = time.getTimeRecyclerView();
        // Waits until the first card holds all ten pictures, so there are covers to cycle through.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && ((TimeItem) time.selectedItems.get(0)).data.size() == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        RoundPlayView card = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.round_play_view);
        ViewSwitcher switcher = card.findViewById(R.id.view_switcher);
        // The play icon starts the cycle: nothing moves before 4 s, then one cover a tick.
        assertTrue(card.findViewById(R.id.icon_play).performClick());
        // At 3900 ms nothing has moved yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, switcher.getDisplayedChild());
        // At 4100 ms in total, the switcher has flipped to its second child and the card shows
        // index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals(1, card.getShowingIndex());
        // After another 4000 ms the switcher is back on child 0 while the index moves on to 2. The
        // two children alternate as the index advances through the items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals(2, card.getShowingIndex());
    }

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void placeCardGroupsGeotaggedPicturesAndOpensThem() throws Exception {
        // Two geocoder entries. The pictures' position, 38.71 and -9.14, lies next to the second
        // entry's coordinates and far from the first.
        PlacesGeocoder.places = java.util.Arrays.asList(new String[]{"Porto", "41.15", "-8.61", "Porto", "Portugal"},
                new String[]{"Lisbon", "38.72", "-9.14", "Lisboa", "Portugal"});
        for (int i = 0; i < 3; i++) {
            File file = new File(root, "Walk/w" + i + ".jpg");
            // JPEG files, because the EXIF position is written into them.
            geotagged(file, System.currentTimeMillis() - i * 60_000L, 38.71, -9.14);
        }
        // Rescanned before the activity opens, so the first scan already sees the geotagged
        // pictures.
        provider.rescan();
        HomeActivity activity = openHome();
        activity.findViewById(R.id.home_nav_item_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The place cards live in a child fragment of the Time page, in the location_layout
        // container.
        TimeLocationFragment places = (TimeLocationFragment) ((TimeFragment) activity.homeFragment.timeFragment)
                .getChildFragmentManager().findFragmentById(R.id.location_layout);
        // The scan reads the pictures' GPS, the geocoder names the place, the card groups them.
        waitFor(() -> places.locationItems.size() == 1);
        TimeLocationItem card = (TimeLocationItem) places.locationItems.get(0);
        assertEquals("Lisbon", card.title);
        // All three pictures fall into one place card.
        assertEquals(3, card.count);

        RecyclerView list = places.getView().findViewById(R.id.rv_location);
        // 800×400 is enough to lay out the first place card so its holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the card opens a GalleryFragment, found by its simple class name tag, listing
        // the three pictures under the place name.
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GalleryFragment.class.getSimpleName());
        waitFor(() -> gallery.items.size() == 3);
        assertEquals("Lisbon", gallery.getTitleView().getText().toString());
    }

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void aLaterReloadSkipsThePlacePass() throws Exception {
        // A single geocoder entry is enough for one picture.
        PlacesGeocoder.places = java.util.Collections.singletonList(new String[]{"Lisbon", "38.72", "-9.14", "Lisboa", "Portugal"});
        File file = new File(root, "Walk/w.jpg");
        geotagged(file, System.currentTimeMillis(), 38.71, -9.14);
        provider.rescan();
        openHome();
        MediaRepository repository = MediaManager.getInstance(app).repository;
        SupportSQLiteDatabase db = ((MediaDao2) repository.database).database.getOpenHelper().getWritableDatabase();
        waitFor(() -> count(db, "SELECT COUNT(*) FROM ImageItem WHERE locality = 'Lisbon'") == 1);
        // This preference is set once the place pass has succeeded.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_geo_process_success", false));

        // The pass ran once: the next full reload leaves a picture without a place as it is.
        db.execSQL("UPDATE ImageItem SET address = NULL, locality = NULL");
        repository.onCleared();
        // Waits until the repository has nothing scheduled, so the count below reads the result of
        // the reload.
        waitFor(() -> !repository.isScheduled());
        assertEquals(0, count(db, "SELECT COUNT(*) FROM ImageItem WHERE address IS NOT NULL"));
    }

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void moreEventsListsTheEventsPastTheFirstTwoAndOpensTheirTimeDetail() throws Exception {
        PlacesGeocoder.places = java.util.Collections.singletonList(new String[]{"Lisbon", "38.72", "-9.14", "Lisboa", "Portugal"});
        // Three trips of ten pictures each, ten days apart: three events at one place.
        for (int trip = 1; trip <= 3; trip++) {
            for (int i = 0; i < 10; i++) {
                File file = new File(root, "Trip" + trip + "/t" + i + ".jpg");
                // Trip k is taken k×10 days ago, minus one minute per picture; for example, trip 3
                // starts 30 days back.
                long taken = System.currentTimeMillis() - trip * 10 * 86_400_000L - i * 60_000L;
                geotagged(file, taken, 38.71, -9.14);
                // Set again because saveAttributes in geotagged rewrites the file and so changes
                // its modified time.
                file.setLastModified(taken);
            }
        }
        provider.rescan();
        // The index has named the places (the scan's last step) before the page opens.
        waitFor(MediaManager.getInstance(app).repository::isBackground);
        HomeActivity activity = openHome();
        activity.findViewById(R.id.home_nav_item_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeFragment time = (TimeFragment) activity.homeFragment.timeFragment;
        RecyclerView list = time.getTimeRecyclerView();
        // The page shows the first two events in full and folds the rest into a "more" card.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && ((TimeItem) time.selectedItems.get(time.selectedItems.size() - 1)).itemType == 6);
        // A 20000-pixel height lays out every card down to the last one, so its holder exists for
        // the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 20000);
        assertTrue(list.findViewHolderForAdapterPosition(time.selectedItems.size() - 1).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        MoreEventFragment more = (MoreEventFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MoreEventFragment.class.getSimpleName());
        // One event is listed, with ten pictures: of the three trips, only the third is past the
        // first two.
        waitFor(() -> more != null && more.timeList.size() == 1);
        assertEquals(10, more.timeList.get(0).data.size());
        RecyclerView moreList = more.requireView().findViewById(R.id.more_event_list);
        assertEquals(1, moreList.getAdapter().getItemCount());

        // The event opens its time detail: its own title and dates over a cover that cycles.
        moreList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        moreList.layout(0, 0, 320, 2000);
        RoundPlayView card = moreList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.round_play_view);
        String dates = card.getTvSubTitle().getText().toString();
        assertFalse(dates.isEmpty());
        assertTrue(card.findViewById(R.id.view_switcher).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        TimeDetailFragment detail = (TimeDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TimeDetailFragment.class.getSimpleName());
        assertTrue(detail != null && detail.isResumed());
        // pendingItem holds the event that was clicked, and the detail uses the same object as its
        // header thumbnail.
        assertSame(more.timeList.get(0), more.pendingItem);
        assertSame(more.timeList.get(0), detail.headerData.thumbnail);
        RecyclerView detailList = detail.requireView().findViewById(R.id.media_item_recycler_view);
        // Header plus the event's ten pictures.
        waitFor(() -> detailList.getAdapter() != null && detailList.getAdapter().getItemCount() == 11);
        detailList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        detailList.layout(0, 0, 320, 2000);
        TimeDetailHeaderView header = (TimeDetailHeaderView) detailList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(card.getTvTitle().getText().toString(), header.titleView.getText().toString());
        assertEquals(dates, header.subTitleView.getText().toString());
        // The header's cover shows the event itself. After 4000 ms its showing index has moved, so
        // the cover cycles.
        assertSame(more.timeList.get(0), header.coverView.getCurrentItem());
        int shown = header.coverView.getShowingIndex();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNotEquals(shown, header.coverView.getShowingIndex());
    }

    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void placeGroupingRowOpensThatPlacesTimeDetailWithItsCover() throws Exception {
        PlacesGeocoder.places = java.util.Arrays.asList(new String[]{"Porto", "41.15", "-8.61", "Porto", "Portugal"},
                new String[]{"Lisbon", "38.72", "-9.14", "Lisboa", "Portugal"});
        for (int i = 0; i < 5; i++) {
            File file = new File(root, "Walk/w" + i + ".jpg");
            // The first two pictures are near the first entry and the other three near the second,
            // giving two places with 2 and 3 pictures.
            geotagged(file, System.currentTimeMillis() - i * 60_000L, i < 2 ? 41.14 : 38.71, i < 2 ? -8.61 : -9.14);
        }
        provider.rescan();
        waitFor(MediaManager.getInstance(app).repository::isBackground);
        HomeActivity activity = openHome();
        MediaDao2 dao = (MediaDao2) MediaManager.getInstance(app).repository.database;
        SupportSQLiteDatabase db = dao.database.getOpenHelper().getWritableDatabase();
        // Waits until all five rows have a locality, so the address query below sees all of them.
        waitFor(() -> count(db, "SELECT COUNT(*) FROM ImageItem WHERE locality IS NOT NULL") == 5);
        // The place grouping as the expand path hands it over: one group of pictures a place.
        ArrayList<MediaItem> geotagged = new ArrayList<>();
        // Run on another thread and joined, because Room rejects database queries on the main
        // thread unless they are allowed.
        Thread read = new Thread(() -> geotagged.addAll(dao.getImagesWithAddress()));
        read.start();
        read.join();
        // TreeMap keeps the groups sorted by their extra1 key, so the Lisbon group comes before
        // the Porto group.
        TreeMap<String, ArrayList<MediaItem>> byPlace = new TreeMap<>();
        for (MediaItem item : geotagged) byPlace.computeIfAbsent(item.extra1, k -> new ArrayList<>()).add(item);
        // The groups are placed in SharedHolder before the fragment is added, for the fragment to
        // read once it starts.
        SharedHolder.lock.setValue(new TimeItem(1, null, new ArrayList<>(byPlace.values())));
        ZalvoLiaFragment places = new ZalvoLiaFragment();
        Bundle args = new Bundle();
        // time_type 1, the same type as the TimeItem placed above.
        args.putInt("time_type", 1);
        places.setArguments(args);
        CallbackProxyProvider.addFragment(activity, places, R.id.child_fragment_container, ZalvoLiaFragment.class.getSimpleName(), 24);
        shadowOf(Looper.getMainLooper()).idle();

        // The Porto row (the second; Lisbon comes first) opens Porto's time detail: its title, its
        // two pictures and, as the header's cover, a card of those two alone.
        RecyclerView rows = places.requireView().findViewById(R.id.rv_time_expand);
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 2000);
        // Position 1 is the Porto row, second in the sorted groups.
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        TimeDetailFragment detail = (TimeDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TimeDetailFragment.class.getSimpleName());
        assertTrue(detail != null && detail.isResumed());
        RecyclerView detailList = detail.requireView().findViewById(R.id.media_item_recycler_view);
        // Three items: the header and Porto's two pictures.
        waitFor(() -> detailList.getAdapter() != null && detailList.getAdapter().getItemCount() == 3);
        detailList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        detailList.layout(0, 0, 320, 2000);
        TimeDetailHeaderView header = (TimeDetailHeaderView) detailList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Porto", header.titleView.getText().toString());
        TimeItem card = header.coverView.getCurrentItem();
        // The cover card has one group in multipleData.
        assertEquals(1, card.multipleData.size());
        List<?> cover = (List<?>) card.multipleData.get(0);
        assertEquals(2, cover.size());
        // That group holds two pictures, both taken from Porto's own group.
        assertTrue(byPlace.get("Porto").containsAll(cover));
    }

    /**
     * Home, closed again after the test: a page left open (EventBus subscribers, observers of the
     * shared TimeStates) would answer the next test's time detail.
     */
    private HomeActivity openHome() {
        // Stored in the field so closeHome can end this activity after the test.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    @After
    public void closeHome() {
        // pause, stop and destroy run in lifecycle order; nothing happens when the test never
        // opened the activity.
        if (home != null) home.pause().stop().destroy();
    }

    private static int count(SupportSQLiteDatabase db, String sql) {
        // try-with-resources closes the cursor. The result is the first column of the first row,
        // or 0 when the query returns no rows.
        try (Cursor cursor = db.query(sql)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** A picture whose EXIF holds the given position. */
    private static void geotagged(File file, long modified, double latitude, double longitude) throws Exception {
        // The picture is written first; ExifInterface then reads it, and saveAttributes rewrites
        // the file with the position.
        picture(file, modified);
        ExifInterface exif = new ExifInterface(file);
        exif.setLatLong(latitude, longitude);
        exif.saveAttributes();
    }

    private static void picture(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG for .jpg names, since the EXIF position is written into those files; PNG
            // otherwise.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(
                    file.getName().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream closes, because writing the file updates its modified time.
        file.setLastModified(modified);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Same deadline as the other suite's waitFor, but each pass moves the main looper clock
        // 100 ms forward. This lets delayed posts fire while waiting, for example the detail
        // closing after a rescan.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
