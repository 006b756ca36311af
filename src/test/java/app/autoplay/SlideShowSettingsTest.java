/*
 * Checks that SlideShowSettings reads the interval, the loop flag and the video flag from the
 * default shared preferences under the dialog's keys, and that containImage comes out true.
 */
package app.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideShowSettingsTest {
    @Test
    public void readsTheDialogsKeysOnce() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("key-interval-time", 5).putBoolean("key_loop", true).putBoolean("key-contain-video", false).commit();
        // Clears the cached instance, so getInstance reads the values committed just above instead
        // of ones left by an earlier read.
        SlideShowSettings.instance = null;
        SlideShowSettings settings = SlideShowSettings.getInstance(context);
        assertEquals(5, settings.intervalSeconds);
        assertTrue(settings.loop);
        assertFalse(settings.containVideo);
        assertTrue(settings.containImage);
    }
}
