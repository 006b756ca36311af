package com.fenvaro.photos.gallery.common.lib.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.detail.DetailItemFragment;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.db.adapter.MediaDao2;
import app.gallery.detail.AddLabelDialogFragment;
import app.gallery.detail.BaseGalleryDetailFragment;
import app.media4.MediaItem;
import gallery.ai.photoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailActivityTest {
    @Test
    public void pagesGoesFullScreenOnTapAndClosesOnSwipeDown() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.jpg");
        screen.image("Camera/c.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 1);

        assertEquals(3, fragment.pageItems.size());
        assertEquals(items.get(1), fragment.getCurrentItem());
        assertEquals(items.get(1).displayName, fragment.mDragName.getText().toString());
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        // The zoomable view has decoded the picture (its tiles come with the first draw, which Robolectric skips).
        DetailScreen.waitFor(() -> page.scaleImageView.getSWidth() == 40);

        fragment.getViewPager().setCurrentItem(2);
        DetailScreen.waitFor(() -> fragment.getCurrentDetailFragment() != null
                && fragment.getCurrentDetailFragment().mediaItem == items.get(2));
        assertEquals(items.get(2).displayName, fragment.mDragName.getText().toString());

        View top = fragment.getDetailContainer();
        fragment.getCurrentDetailFragment().imageView.performClick();
        assertEquals(View.GONE, top.getVisibility());
        fragment.getCurrentDetailFragment().imageView.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());

        View pageView = fragment.getCurrentDetailFragment().dismissFrameLayout;
        long t = SystemClock.uptimeMillis();
        int h = pageView.getHeight();
        assertTrue(h > 0);
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 50 + h / 4f, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 50 + h / 2f, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 50 + h / 2f, 0));
        DetailScreen.idle(500);
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void backLeavesTheViewerWhenNoInterstitialIsFilled() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.open(screen.load(false), 0);

        screen.activity.onBackPressed();
        DetailScreen.idle(500);
        // The interstitial asked for on the way out answers no fill: the viewer closes at once.
        AdsHelper ads = AdsHelper.getInstance(screen.app);
        assertFalse(ads.isFullScreenAdReady() || ads.isFullScreenAdLoading());
        assertFalse(screen.activity.showInterstitial);
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void aLoneVideoIsGivenItsUri() throws Exception {
        DetailScreen screen = new DetailScreen();
        File video = new File(screen.root, "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        List<MediaItem> items = screen.load(true);
        assertEquals(1, items.size());
        BaseGalleryDetailFragment fragment = screen.open(items, 0);

        DetailScreen.waitFor(() -> fragment.getCurrentDetailFragment().videoView.videoUri != null);
        assertEquals(items.get(0).getPlaybackUri(), fragment.getCurrentDetailFragment().videoView.videoUri);
    }

    @Test
    public void swipeUpShowsTheItemsInfoPanelAndSwipeDownTakesItDown() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        List<MediaItem> items = screen.load(false);
        BaseGalleryDetailFragment fragment = screen.open(items, 0);
        View panel = fragment.dragBottomLayout;
        DetailItemFragment page = fragment.getCurrentDetailFragment();
        // The page has its picture (the panel's way up follows its size) and the item is shown.
        DetailScreen.waitFor(() -> page.imageView.getDrawable() != null && fragment.mDragName.length() > 0);

        swipe(page.dismissFrameLayout, -0.4f);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getTranslationY() < panel.getHeight());
        assertEquals(View.GONE, fragment.getDetailContainer().getVisibility());
        assertEquals("a.png", fragment.mDragName.getText().toString());
        assertTrue(((TextView) panel.findViewById(R.id.detail_drag_item_size)).getText().toString().endsWith("40 X 30"));

        swipe(page.dismissFrameLayout, 0.4f);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, fragment.getDetailContainer().getVisibility());
        assertTrue(!screen.activity.isFinishing());
    }

    /** A one-finger vertical swipe over the given share of the page's height (negative: up). */
    /** J13: the star marks a favourite that stays through paging and a label, and a second tap undoes it. */
    @Test
    public void favouriteSurvivesPagingAndALabelAndCanBeUndone() throws Exception {
        DetailScreen screen = new DetailScreen();
        screen.image("Camera/a.png");
        screen.image("Camera/b.png");
        BaseGalleryDetailFragment fragment = screen.open(screen.load(false), 0);
        int id = fragment.getCurrentItem().mediaId;
        fragment.bottomControlBar.favoriteLayout.performClick();
        DetailScreen.waitFor(() -> stored(screen, id).isFavorite);

        fragment.viewPager.setCurrentItem(1, false);
        DetailScreen.idle(500);
        fragment.viewPager.setCurrentItem(0, false);
        DetailScreen.idle(500);
        assertTrue(fragment.bottomControlBar.favorited);

        fragment.mDragAddLabel.performClick();
        DetailScreen.idle(500);
        AddLabelDialogFragment label = (AddLabelDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(AddLabelDialogFragment.class.getSimpleName());
        ((TextView) label.requireView().findViewById(R.id.detail_add_label_input)).setText("Trip");
        label.requireView().findViewById(R.id.detail_add_label_confirm).performClick();
        DetailScreen.waitFor(() -> "Trip".equals(stored(screen, id).tag));
        assertTrue(stored(screen, id).isFavorite);

        fragment.bottomControlBar.favoriteLayout.performClick();
        DetailScreen.waitFor(() -> !stored(screen, id).isFavorite);
        assertEquals("Trip", stored(screen, id).tag);
    }

    /** The item's row in the app's database (read off the main thread, as Room asks). */
    private static MediaItem stored(DetailScreen screen, int id) {
        return java.util.concurrent.CompletableFuture.supplyAsync(
                () -> ((MediaDao2) screen.repository.database).getImageItem(id)).join();
    }

    private static void swipe(View page, float share) {
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        float dy = page.getHeight() * share;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
        DetailScreen.idle(500);
    }
}
