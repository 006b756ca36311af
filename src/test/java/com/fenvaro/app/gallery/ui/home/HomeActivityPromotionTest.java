/*
 * Tests the promotions on the home screen's back press and gift button, using a local stub server
 * that serves a one-entry gift list. setUp writes the XML list under gifts/V3 in a temp folder,
 * serves that tree, points PackageUtils at the server and clears its statics; tearDown stops the
 * server. The back-press tests first wait until PackageUtils.giftApps holds the single gift, then
 * check the rate dialog (tag "re.c"), and after a five-star rating the exit dialog (tag "re.b").
 * The last test checks that the toolbar gift button starts ExitRateActivity.
 */
package com.fenvaro.app.gallery.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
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
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import net.fenvaro.android.xmlparser.activity.ExitRateActivity;
import promotion.dialog.ExitDialogFragment;
import promotion.dialog.RateDialogFragment;
import stand.gift.GiftServerStub;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityPromotionTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so each test's media and
     * gift list start empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private GiftServerStub server;

    @Before
    public void setUp() throws Exception {
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.newFolder("media")));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The list has one gift whose title attribute is "Gift App", which the first test reads
        // back from the rate dialog.
        File list = new File(folder.getRoot(), "gifts/V3/PhotoAppList.xml");
        list.getParentFile().mkdirs();
        Files.writeString(list.toPath(), "<gifts><gift package=\"com.example.giftapp\" title=\"Gift App\""
                + " description=\"A gift\" icon=\"icon.png\" banner=\"banner.png\"/></gifts>");
        // Serves the "gifts" folder, two levels above the list file, so the list sits under V3
        // relative to the server root.
        server = GiftServerStub.start(list.getParentFile().getParentFile());
        // The gift.api.host setting points at the server on this machine.
        PackageUtils.apiHost = server.host();
        // PackageUtils keeps its state in statics that outlive a test; these resets make the
        // values come from this setup.
        PackageUtils.homeInitialized = false;
        PackageUtils.preferences = null; // a static of the app left over from an earlier test's app
        PackageUtils.setGifts(null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void backShowsTheRateDialogWithTheServersGiftApp() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Gift loading is asynchronous; pressing back before the one gift arrives would test an
        // empty list.
        waitFor(() -> PackageUtils.giftApps != null && PackageUtils.giftApps.size() == 1);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("re.c");
        assertTrue(rate instanceof RateDialogFragment);
        assertEquals("Gift App", ((TextView) rate.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void backAfterRatingShowsTheExitDialog() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> PackageUtils.giftApps != null && PackageUtils.giftApps.size() == 1);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("re.c");
        assertTrue(rate instanceof RateDialogFragment);
        // A five-star tap closes the rate dialog, which the null lookup below confirms.
        rate.requireView().findViewById(R.id.iv_5_star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("re.c"));

        // Rated (and unpaid, with the server's gift app not installed): the next back asks to exit.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The exit dialog waits for a choice, so the activity is not finishing yet.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("re.b") instanceof ExitDialogFragment);
        assertFalse(home.isFinishing());
    }

    @Test
    public void giftButtonOpensTheGiftList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((Toolbar) home.findViewById(R.id.cgallery_main_toolbar)).getMenu();
        // performClick returns true only when a click listener ran.
        assertTrue(menu.findItem(R.id.ml_menu_gift).getActionView().performClick());
        assertEquals(ExitRateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sleeps 20 ms between checks, up to 10 real seconds, and each round advances the main
     * looper's clock by 100 simulated ms so delayed tasks and results posted to the main thread
     * can run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
