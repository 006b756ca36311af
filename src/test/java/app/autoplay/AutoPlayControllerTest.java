/*
 * Checks the detail viewer's slideshow through the DetailScreen helper: pictures are written,
 * loaded, and the viewer opens at index 0. The slideshow is then started from the bottom bar's
 * more menu. The first test saves a 2-second, no-loop setting through the slideshow dialog and
 * checks that the slideshow steps through every picture and then stops on the last one. The second
 * checks that a running slideshow holds the window's keep-screen-on flag until a tap on the
 * picture stops it.
 */
package app.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.gallery.detail.BaseGalleryDetailFragment;
import app.media4.MediaItem;
import com.fenvaro.photos.gallery.common.lib.ui.detail.DetailScreen;
import gallery.ai.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class AutoPlayControllerTest {
    @Test
    public void slideshowFromTheMoreMenuFollowsTheSettingsDialog() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        screen.image("Camera/c.png");
        // The settings screen's slideshow dialog (SettingsFragment opens it the same way): 2 s, no loop.
        // Its context is the settings screen's, a Material-themed one.
        SlideShowSettingDialog dialog = new SlideShowSettingDialog(new ContextThemeWrapper(screen.app, R.style.CGallery_Home_Light));
        dialog.dialog.show();
        dialog.timeInput.setText("2");
        // The loop box is clicked only when it is checked, because a click toggles it; clicking an
        // unchecked box would turn loop on.
        if (dialog.loopView.isChecked()) {
            dialog.loopView.performClick();
        }
        dialog.dialog.findViewById(R.id.cgallery_slide_show_confirm).performClick();
        // The default of 3 is returned only if the key is missing, so reading 2 proves the
        // dialog's confirm wrote the interval.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(screen.app).getInt("key-interval-time", 3));
        assertFalse(SlideShowSettings.getInstance(screen.app).loop);
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_slideShow);
        assertTrue(fragment.mSlideControl.autoPlaying);
        assertTrue(fragment.isAnimating());
        // Idling 2100 ms, just past the 2 s interval, lets one step happen; the waitFor after it
        // checks which picture is shown, compared by object identity.
        DetailScreen.idle(2100);
        DetailScreen.waitFor(() -> fragment.getCurrentItem() == items.get(1));
        DetailScreen.idle(2100);
        DetailScreen.waitFor(() -> fragment.getCurrentItem() == items.get(2));
        // Without loop the slideshow ends on the last picture and leaves full screen.
        DetailScreen.idle(2100);
        DetailScreen.waitFor(() -> !fragment.mSlideControl.autoPlaying);
        assertTrue(fragment.getCurrentItem() == items.get(2));
        assertFalse(fragment.isAnimating());
    }

    @Test
    public void slideshowKeepsTheScreenOnUntilATapStopsIt() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);
        assertFalse(keepsScreenOn(screen));
        screen.clickMoreMenu(fragment, R.id.cgallery_detail_action_slideShow);
        assertTrue(fragment.mSlideControl.autoPlaying);
        assertTrue(keepsScreenOn(screen));
        // A tap on the picture stops the slideshow, brings the bars back and lets the screen sleep.
        fragment.getCurrentDetailFragment().requireView().findViewById(R.id.full_screen_view).performClick();
        DetailScreen.idle(100);
        assertFalse(fragment.mSlideControl.autoPlaying);
        assertFalse(fragment.isAnimating());
        assertFalse(keepsScreenOn(screen));
    }

    private static boolean keepsScreenOn(DetailScreen screen) {
        // True only while FLAG_KEEP_SCREEN_ON is set among the window's attribute flags.
        return (screen.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
