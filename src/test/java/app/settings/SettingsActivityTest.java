/*
 * Robolectric tests of the settings page. They click rows, pick radio choices in option dialogs,
 * and check the stored SharedPreferences, the row texts, started intents and dialog fragments. A
 * night-mode change recreates every AppCompat activity, so setUp clears AppCompat's static
 * delegate set by reflection and resets the ThemeHelper and SettingsStore singletons, and tearDown
 * restores the follow-system default. Other tests cover the coins dialog that removes ads, the
 * feedback form, a stored dark theme at start-up, and Home regrouping its photos. The click and
 * choose helpers idle the main looper after every step.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import app.album4.MediaManager;
import app.album4.MediaRepositoryHolder;
import com.fenvaro.app.gallery.ui.home.HomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowContentResolver;
import stand.media.MediaProviderStub;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.albums2.AlbumStateHolder;
import com.fenvaro.photos.gallery.common.lib.widget.slider.SlideShowSettingView;
import app.settings2.SettingsStore;
import app.wallpaper.ThemeHelper;
import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import promotion.dialog.CoinsDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A night-mode change recreates every activity AppCompat knows of: forget earlier tests' ones.
        java.lang.reflect.Field active = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        active.setAccessible(true);
        ((java.util.Collection<?>) active.get(null)).clear();
        // The singletons are cleared so that they re-read this test's preferences.
        ThemeHelper.instance = null;
        SettingsStore.instance = null;
    }

    @After
    public void tearDown() {
        // The default night mode is static and would otherwise carry a dark choice into later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void rowsChangeThemeRotationTimelineAndOpenPagesButAdsStay() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Activity activity = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(app.getString(R.string.follow_system), text(activity, R.id.setting_theme_content));

        choose(activity, R.id.setting_theme_layout, R.id.dialog_setting_radio3); // dark
        // The night mode change recreates the page.
        assertTrue(activity.isDestroyed());
        // After the recreation the controller holds the new instance; the old reference is
        // destroyed.
        activity = controller.get();
        // Dark is stored as 1; a default of -1 shows up if the key was never written.
        assertEquals(1, prefs.getInt("key_theme", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app.getString(R.string.rte_swatch_button_black), text(activity, R.id.setting_theme_content));

        choose(activity, R.id.setting_screen_flip_layout, R.id.dialog_setting_radio1); // fixed vertical
        assertEquals(0, prefs.getInt("key_screen_flip", -1));
        // Fixed vertical is written as 0 under two separate keys, one of them used by the detail
        // screen.
        assertEquals(0, prefs.getInt("key-detail-screen-flip", -1));
        assertEquals(app.getString(R.string.setting_screen_fixed_vertical), text(activity, R.id.setting_screen_flip_content));

        // A fresh install shows the day grouping that Photos uses; Month can be chosen.
        assertEquals(app.getString(R.string.setting_view_day), text(activity, R.id.setting_view_content));
        choose(activity, R.id.setting_view_layout, R.id.dialog_setting_radio2); // month
        // Month is stored as 1, and the getInt default of 2 would reveal a missing write. The same
        // value is pushed to AlbumStateHolder.liveData.
        assertEquals(1, prefs.getInt("key-time-line-type", 2));
        assertEquals(Integer.valueOf(1), AlbumStateHolder.liveData.getValue());
        assertEquals(app.getString(R.string.setting_view_month), text(activity, R.id.setting_view_content));

        click(activity, R.id.setting_slide_show_layout);
        Dialog slideShow = ShadowDialog.getLatestDialog();
        assertTrue(slideShow.isShowing());
        ((TextView) slideShow.findViewById(R.id.cgallery_slide_show_time_input)).setText("5");
        ((SlideShowSettingView) slideShow.findViewById(R.id.cgallery_slide_show_loop)).switchView.performClick();
        slideShow.findViewById(R.id.cgallery_slide_show_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slideShow.isShowing());
        // The default of 3 would show the typed interval was not saved; 5 is stored and shown as
        // "5s".
        assertEquals(5, prefs.getInt("key-interval-time", 3));
        assertTrue(prefs.getBoolean("key_loop", false));
        assertEquals("5s", text(activity, R.id.setting_slide_show_content));

        click(activity, R.id.setting_privacy_layout);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(SettingsActivity.PRIVACY_URL, privacy.getStringExtra(PrivacyActivity.EXTRA_URL));

        click(activity, R.id.setting_rate_layout);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // The intent itself is the failure message; its data string must name this app's package.
        assertTrue(String.valueOf(rate), rate.getDataString().contains(app.getPackageName()));

        // Remove ads opens the coins promotion: without coins a rewarded ad is asked for, the stand-in
        // has no fill, the loading dialog closes and the ads stay.
        click(activity, R.id.setting_remove_ads_layout);
        View coins = coinsDialog(activity).requireView();
        // With no coins stored, the option to spend coins is hidden.
        assertEquals(View.GONE, coins.findViewById(R.id.layout_coins_enough).getVisibility());
        coins.findViewById(R.id.layout_get_coins).performClick();
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // Executing pending transactions adds the loading dialog before it is looked up by its
        // tag.
        fragments.executePendingTransactions();
        String loading = SettingsActivity.class.getCanonicalName() + "_Loading";
        assertTrue(fragments.findFragmentByTag(loading) instanceof CoinsDialog);
        // Idling lets the ad request fail and dismiss the loading dialog, leaving no coins and the
        // ads in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag(loading));
        assertEquals(0, prefs.getInt("ads_coins", 0));
        assertFalse(PackageUtils.isAdFree(app));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_remove_ads_layout).getVisibility());
    }

    @Test
    public void spendingStoredCoinsRemovesTheAds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putInt("ads_coins", 120).commit(); // as rewarded ads would have given
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, R.id.setting_remove_ads_layout);
        coinsDialog(activity).requireView().findViewById(R.id.layout_coins_enough).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 120 − 70 = 50, the coins that removing the ads costs.
        assertEquals(70, prefs.getInt("ads_coins", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_bannerAd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_remove_ads_layout).getVisibility());
        assertTrue(PackageUtils.isAdFree(app));
        // A fresh activity must read the ad-free state from storage and keep the row hidden.
        Activity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.setting_remove_ads_layout).getVisibility());
    }

    @Test
    public void feedbackNeedsAMessageThenKeepsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, R.id.setting_feadback_layout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The form is the content view's first child: its child 0 is the message box and child 1
        // is the send button.
        ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        EditText message = (EditText) form.getChildAt(0);
        form.getChildAt(1).performClick(); // Send with an empty box
        // An empty message sets an error on the box and leaves the activity open.
        assertNotNull(message.getError());
        assertFalse(feedback.isFinishing());
        message.setText("The albums load fast");
        form.getChildAt(1).performClick();
        assertTrue(feedback.isFinishing());
        // The message is saved to the app's private file named by FILE, ending with a newline.
        assertEquals("The albums load fast\n", Files.readString(feedback.getFileStreamPath(FeedbackActivity.FILE).toPath()));
    }

    @Test
    public void storedDarkThemeIsAppliedAtTheNextStart() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_theme", 1).commit();
        // Running the application's onCreate again repeats start-up, which applies the stored
        // theme.
        app.onCreate(); // the next start
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.getResources().getConfiguration().isNightModeActive());
        // isLightTheme is read with a default of true, so only a dark theme that is really applied
        // passes.
        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.isLightTheme});
        assertFalse(theme.getBoolean(0, true));
        theme.recycle();
    }

    private static CoinsDialog coinsDialog(Activity activity) {
        return (CoinsDialog) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(SettingsActivity.class.getCanonicalName() + "_Coins");
    }

    @Test
    public void darkThemeRecreatesHomeDarkAndTimelineTypeRegroupsPhotos() throws Exception {
        MediaManager.instance = null;
        MediaRepositoryHolder.instance = null;
        // A new temporary directory keeps this test's pictures apart from the other tests' media.
        File root = Files.createTempDirectory("media").toFile();
        // Two pictures of one month on two days: day headers give two groups, year headers one.
        image(root, "Camera/a.png", new GregorianCalendar(2024, Calendar.MAY, 10, 12, 0).getTimeInMillis());
        image(root, "Camera/b.png", new GregorianCalendar(2024, Calendar.MAY, 12, 12, 0).getTimeInMillis());
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, root));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> photoRows(home.get()) == 4);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();

        choose(settings.get(), R.id.setting_theme_layout, R.id.dialog_setting_radio3); // dark
        // Both pages are recreated; Home comes back dark with its Photos page.
        HomeActivity dark = home.get();
        assertTrue(dark.getResources().getConfiguration().isNightModeActive());
        waitFor(() -> photoRows(dark) == 4);

        // radio3 in the view dialog is year grouping, which merges both pictures under one header.
        choose(settings.get(), R.id.setting_view_layout, R.id.dialog_setting_radio3); // year
        waitFor(() -> photoRows(dark) == 3);
    }

    /** The rows the Photos page shows: group headers and pictures. */
    private static int photoRows(HomeActivity home) {
        // Any missing step gives -1, so waitFor keeps polling while the page is being rebuilt.
        View page = home.homeFragment == null || home.homeFragment.photosFragment == null ? null : home.homeFragment.photosFragment.getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.media_item_recycler_view);
        return list == null ? -1 : list.getChildCount();
    }

    private static void image(File root, String path, long time) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike the other tests' waitFor, this one idles without advancing the looper clock, so
        // delayed tasks do not run.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens the row's option dialog, picks the radio button, presses OK, and requires the dialog
     * to close.
     */
    private static void choose(Activity activity, int row, int radio) {
        click(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.dialog_setting_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only if the row has a click listener.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
