/*
 * Robolectric tests of the launcher activity's two start paths, picked by the
 * "is_splash_show_again" default-preference flag. On a first run the flag is absent and read as
 * true: the terms screen stays up until start is tapped, which clears the flag and opens the home
 * screen. On a later run the flag is false: a timed splash moves on to the permission screen when
 * media read permissions are missing. Each test builds the activity with setup() and then runs the
 * main looper by hand, so posted and delayed work only happens when the test idles it.
 */
package com.fenvaro.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.fenvaro.app.gallery.ui.PermissionActivity;
import com.fenvaro.app.gallery.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.nio.file.Files;
import java.time.Duration;

import gallery.ai.photoeditor.R;
import stand.media.MediaProviderStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstRunShowsTermsAndStartStoresFlagAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Answers the app's content-resolver queries on the "media" authority from an empty temp
        // folder.
        ShadowContentResolver.registerProviderInternal("media", MediaProviderStub.register(app, Files.createTempDirectory("media").toFile()));
        // With both media permissions held, start leads to home; the second test leaves them out
        // and gets the permission screen instead.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during creation before the layout is checked.
        shadowOf(Looper.getMainLooper()).idle();

        String terms = ((TextView) activity.findViewById(R.id.term_of_service_content_text_view)).getText().toString();
        assertTrue(terms, terms.contains(activity.getString(R.string.fenvaro_setting_privacypolicy_title)));
        assertTrue(activity.findViewById(R.id.exit_button).isShown());
        // The terms screen waits for the user: no timer moves it on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity consumes what it returns, so null here means nothing was started
        // during the five simulated seconds.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.start_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The default is true, so this only passes if the start tap wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_splash_show_again", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunShowsTimedSplashThenPermissionScreenWhenPermissionMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously before the activity exists, so its creation already reads
        // false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_splash_show_again", false).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The start button belongs to the terms layout, so null shows that layout was not
        // inflated.
        assertNull(activity.findViewById(R.id.start_button));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing had started before this; one simulated second lets the splash timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cgallery.intent.action.APP", next.getAction());
        assertTrue(activity.isFinishing());
    }
}
