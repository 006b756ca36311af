/*
 * Tests the ads helper through the app's launch and home screens under Robolectric, with a media
 * provider registered from a temporary folder and media permissions granted before each test. One
 * test taps Start on a first MainActivity and checks that ad managers were created. It then opens
 * MainActivity again and waits for it to finish into HomeActivity without any ad being filled. The
 * other test resets the shared helper's flags, opens Home and checks that loading starts only
 * after window focus, then reads the helper's state and the "Ads" log. idle runs the looper for a
 * wall-clock span; waitFor polls a condition with a ten-second limit.
 */
package com.fenvaro.promotion.ads.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.fenvaro.app.gallery.MainActivity;
import com.fenvaro.app.gallery.ui.home.HomeActivity;
import gallery.ai.photoeditor.R;
import gift.PackageUtils;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registered before every test so MainActivity and Home can query media from the empty
        // folder.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, folder.getRoot()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Test
    public void startGoesOnToHomeWhenNoAdIsFilled() throws Exception {
        // First run: the terms' Start asks for consent and loads the ads.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.findViewById(R.id.start_button).performClick();
        idle(1000);
        AdsHelper ads = AdsHelper.getInstance(app);
        // getInstance returns the shared helper; a non-empty adsManagers shows that tapping Start
        // began loading.
        assertFalse(ads.adsManagers.isEmpty());

        // Later run: the timed splash waits for the app-open or full-screen ad, gets none, goes on.
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() does not deliver window focus, so the focus change is called by hand to start
        // the timed splash.
        later.get().onWindowFocusChanged(true);
        waitFor(() -> later.get().isFinishing());
        Intent next = shadowOf(later.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ads.canHandle(later.get()));
        // With no fill, every check reports that nothing is ready or shown, and the app is not
        // ad-free.
        assertFalse(ads.isFullScreenAdReady());
        assertFalse(ads.showInterstitialAd(later.get(), "", false, null));
        assertFalse(PackageUtils.isAdFree(app));
    }

    @Test
    public void homeAsksForConsentAndAnAppOpenAdOnceItHasFocus() throws Exception {
        AdsHelper ads = AdsHelper.getInstance(app);
        ads.loadStarted = false; // the helper outlives earlier tests' apps
        // Cleared so the assertion below reflects only this test's Home.
        ads.openAdHandled.set(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(500);
        // Without window focus, Home has not started loading yet.
        assertFalse(ads.loadStarted);

        home.windowFocusChanged(true);
        idle(500);
        assertTrue(ads.loadStarted);
        assertTrue(ads.isLoaded() && ads.canRequestAds()); // consent: not required
        assertTrue(ads.openAdHandled.get());
        // ShadowLog keeps logs by tag, so the app-open request is seen in the "Ads" tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("app-open ad request")));
        assertFalse(ads.canHandle(home.get())); // no fill: Home goes on without one
        assertFalse(home.get().isFinishing());
    }

    private static void idle(long millis) throws InterruptedException {
        // Each 20 ms wall-clock pass advances the looper by 100 ms, so the looper covers more time
        // than the given millis.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms with a 10 000 ms limit, advancing the looper 100 ms per pass so
        // delayed posts run.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
